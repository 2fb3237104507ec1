// Stand-in for React Native's WritableMap (React Native runs only on a device): a map that a
// native module hands to JavaScript.
package com.facebook.react.bridge;

/**
 * Only putString, unlike React Native's WritableMap with putters for each type.
 */
public interface WritableMap {
   void putString(String key, String value);
}
