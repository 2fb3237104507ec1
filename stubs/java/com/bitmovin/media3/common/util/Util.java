// Stand-in for the player library's media layer (not served): platform facts and comparisons.
package com.bitmovin.media3.common.util;

import android.os.Build;

import java.util.Objects;

public final class Util {
   public static final int SDK_INT = Build.VERSION.SDK_INT;

   private Util() {
   }

   public static boolean areEqual(Object first, Object second) {
      return Objects.equals(first, second);
   }
}
