// Stand-in for React Native's ReactActivity (React Native runs only on a device): an Activity
// that hands its creation on to the delegate it makes.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/**
 * Extends Activity here, while React Native's ReactActivity extends AppCompatActivity.
 */
public abstract class ReactActivity extends Activity {
   private final ReactActivityDelegate delegate;

   protected ReactActivity() {
      delegate = createReactActivityDelegate();
   }

   protected String getMainComponentName() {
      return null;
   }

   protected ReactActivityDelegate createReactActivityDelegate() {
      return new ReactActivityDelegate(this, getMainComponentName());
   }

   public ReactActivityDelegate getReactActivityDelegate() {
      return delegate;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      delegate.onCreate(savedInstanceState);
   }
}
