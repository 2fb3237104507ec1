// Stand-in for React Native's ReactContextBaseJavaModule (React Native runs only on a device): a
// native module made with the host's context.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {
   /**
    * Keeps no context, unlike React Native, whose getReactApplicationContext returns it.
    */
   public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
   }
}
