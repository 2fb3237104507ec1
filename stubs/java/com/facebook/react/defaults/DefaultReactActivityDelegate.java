// Stand-in for React Native's DefaultReactActivityDelegate (React Native runs only on a device).
// There is no new architecture here, so fabricEnabled changes nothing.
package com.facebook.react.defaults;

import android.app.Activity;

import com.facebook.react.ReactActivityDelegate;

public class DefaultReactActivityDelegate extends ReactActivityDelegate {
   public DefaultReactActivityDelegate(Activity activity, String mainComponentName, boolean fabricEnabled) {
      super(activity, mainComponentName);
   }
}
