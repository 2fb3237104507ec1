// Stand-in for React Native's ReactContextBaseJavaModule (React Native runs only on a device): a
// native module that holds the host's context.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {
   private final ReactApplicationContext reactContext;

   public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
      this.reactContext = reactContext;
   }

   protected final ReactApplicationContext getReactApplicationContext() {
      return reactContext;
   }
}
