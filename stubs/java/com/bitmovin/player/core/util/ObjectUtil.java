// Stand-in for the player library's core (not served): comparisons.
package com.bitmovin.player.core.util;

import java.util.Objects;

public final class ObjectUtil {
   private ObjectUtil() {
   }

   public static boolean areEqual(Object first, Object second) {
      return Objects.equals(first, second);
   }
}
