// Stand-in for React Native's ReactApplicationContext (React Native runs only on a device): the
// application's Context as the native modules see it.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Extends ContextWrapper directly, not ReactContext as in React Native.
 */
public class ReactApplicationContext extends ContextWrapper {
   public ReactApplicationContext(Context context) {
      super(context);
   }
}
