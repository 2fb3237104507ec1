// Stand-in for React Native's WritableNativeMap (React Native runs only on a device): a plain map
// that the host side reads back.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
   private final Map<String, String> values = new HashMap<>();

   @Override
   public void putString(String key, String value) {
      values.put(key, value);
   }

   public String getString(String key) {
      return values.get(key);
   }
}
