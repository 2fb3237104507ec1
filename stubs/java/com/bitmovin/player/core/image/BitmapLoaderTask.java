// Stand-in for the player library's core (not served): loads an image in the background, from
// the app's assets (file:///android_asset/...), a URL or a file path. Null when it can't.
package com.bitmovin.player.core.image;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapLoaderTask extends AsyncTask<String, Void, Bitmap> {
   private static final String ASSET_PREFIX = "file:///android_asset/";
   private final AssetManager assetManager;

   public BitmapLoaderTask(AssetManager assetManager) {
      this.assetManager = assetManager;
   }

   @Override
   protected Bitmap doInBackground(String... locations) {
      String location = locations[0];
      try (InputStream stream = location.startsWith(ASSET_PREFIX)
            ? assetManager.open(location.substring(ASSET_PREFIX.length()))
            : location.contains("://") ? new URL(location).openStream() : new FileInputStream(location)) {
         return BitmapFactory.decodeStream(stream);
      } catch (IOException e) {
         return null;
      }
   }
}
