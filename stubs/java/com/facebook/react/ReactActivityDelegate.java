// Stand-in for React Native's ReactActivityDelegate (React Native runs only on a device): on
// create it loads the main component from the app's host.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
   private final Activity activity;
   private final String mainComponentName;

   public ReactActivityDelegate(Activity activity, String mainComponentName) {
      this.activity = activity;
      this.mainComponentName = mainComponentName;
   }

   public String getMainComponentName() {
      return mainComponentName;
   }

   protected ReactNativeHost getReactNativeHost() {
      return ((ReactApplication) activity.getApplication()).getReactNativeHost();
   }

   /**
    * Sets no content view, unlike React Native, which loads the component into a root view and
    * shows it.
    */
   public void onCreate(Bundle savedInstanceState) {
      getReactNativeHost().runApplication(getMainComponentName());
   }
}
