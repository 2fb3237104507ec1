// Stand-in for the player library's media layer (not served): creates notification channels.
package com.bitmovin.media3.common.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationUtil {
   private NotificationUtil() {
   }

   /**
    * Creates the channel on Android 8 and later. A description resource of 0 sets no description.
    */
   public static void createNotificationChannel(Context context, String id, int nameResourceId, int descriptionResourceId, int importance) {
      if (Util.SDK_INT >= 26) {
         NotificationChannel channel = new NotificationChannel(id, context.getString(nameResourceId), importance);
         if (descriptionResourceId != 0) {
            channel.setDescription(context.getString(descriptionResourceId));
         }
         context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
      }
   }
}
