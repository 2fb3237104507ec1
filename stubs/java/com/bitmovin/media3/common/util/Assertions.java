// Stand-in for the player library's media layer (not served): argument checks.
package com.bitmovin.media3.common.util;

public final class Assertions {
   private Assertions() {
   }

   public static <T> T checkNotNull(T reference) {
      if (reference == null) {
         throw new NullPointerException();
      }
      return reference;
   }
}
