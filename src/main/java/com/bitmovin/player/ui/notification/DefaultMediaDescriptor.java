/*
 * Supplies the large icon for the player notification by loading the current source's poster image
 * in the background and caching the last result. getCurrentLargeIcon returns the cached bitmap
 * while the poster location is unchanged. On a new location it cancels any unfinished load, starts
 * a BitmapLoadTask and returns null. The task later stores the bitmap and hands it to the
 * notification manager's ArtworkCallback. No content intent is supplied.
 */
package com.bitmovin.player.ui.notification;

import android.app.PendingIntent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.ui.notification.MediaDescriptionAdapter;
import com.bitmovin.player.core.image.BitmapLoaderTask;
import com.bitmovin.player.core.util.ObjectUtil;

@kotlin.Deprecated(message = "Use the media session integration instead.")
public class DefaultMediaDescriptor implements MediaDescriptionAdapter {
   private final AssetManager assetManager;
   /**
    * Poster location that the cache belongs to; it is compared with the current source's poster to
    * decide whether largeIcon can be reused.
    */
   private String lastPosterSource;
   private Bitmap largeIcon;
   private BitmapLoadTask loadTask;

   public DefaultMediaDescriptor(AssetManager assetManager) {
      this.assetManager = assetManager;
   }

   @Override
   public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.ArtworkCallback callback) {
      if (player.isAd()) {
         return null;
      } else {
         Source source = player.getSource();
         if (source == null) {
            return null;
         } else {
            String posterSource = source.getConfig().getPosterSource();
            if (posterSource == null) {
               return null;
            } else if (ObjectUtil.areEqual(lastPosterSource, posterSource)) {
               return this.largeIcon;
            } else {
               this.lastPosterSource = posterSource;
               // The previous poster's bitmap is dropped, so a refresh before the load ends shows
               // no icon instead of the old one.
               this.largeIcon = null;
               // Cancelling the older load stops its result from being stored or reported in place
               // of the new poster's.
               if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                  this.loadTask.cancel(true);
               }

               this.loadTask = new BitmapLoadTask(this.assetManager, callback);
               this.loadTask.execute(this.lastPosterSource);
               // Null means no icon for now; the bitmap arrives later through the callback.
               return null;
            }
         }
      }
   }

   @Override
   public PendingIntent createCurrentContentIntent(Player player) {
      // Returning null leaves the notification without a content intent.
      return null;
   }

   private class BitmapLoadTask extends BitmapLoaderTask {
      private PlayerNotificationManager.ArtworkCallback callback;

      public BitmapLoadTask(AssetManager assetManager, PlayerNotificationManager.ArtworkCallback callback) {
         super(assetManager);
         this.callback = callback;
      }

      /**
       * A cancelled task neither caches nor reports, so only the latest load's bitmap can reach
       * largeIcon. A null result from an uncancelled load is still cached and forwarded.
       */
      protected void onPostExecute(Bitmap result) {
         if (!this.isCancelled() && this.callback != null) {
            DefaultMediaDescriptor.this.largeIcon = result;
            this.callback.onBitmapLoaded(result);
         }

      }
   }

}
