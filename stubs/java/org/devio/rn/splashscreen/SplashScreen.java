// Stand-in for the react-native-splash-screen module (its theme needs AppCompat's resources):
// shows the same dialog with the app's launch_screen layout.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;

public class SplashScreen {
   /**
    * Keeps no dialog handle and offers no hide, unlike the module.
    */
   public static void show(final Activity activity) {
      activity.runOnUiThread(() -> {
         Dialog splashDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
         splashDialog.setContentView(R.layout.launch_screen);
         splashDialog.setCancelable(false);
         if (!activity.isFinishing()) {
            splashDialog.show();
         }
      });
   }
}
