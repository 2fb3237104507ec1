// Stand-in for React Native's ReactNativeHost (React Native runs only on a device): starting it
// makes one ReactApplicationContext and the packages' native modules, found by name as JavaScript
// finds them. No JavaScript runs: running an application only records its component name.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ReactNativeHost {
   private final Application application;
   private final Map<String, NativeModule> nativeModules = new HashMap<>();
   private ReactApplicationContext reactContext;
   private String runningApplication;

   protected ReactNativeHost(Application application) {
      this.application = application;
   }

   protected abstract List<ReactPackage> getPackages();

   /**
    * Starts the host on the first call: one context, and every package's native modules.
    */
   private void start() {
      if (reactContext == null) {
         reactContext = new ReactApplicationContext(application);
         for (ReactPackage reactPackage : getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
               nativeModules.put(module.getName(), module);
            }
         }
      }
   }

   /**
    * The native module that JavaScript reaches under name, or null.
    */
   public synchronized NativeModule getNativeModule(String name) {
      // Gives null until runApplication starts the host, since modules are made only then; React
      // Native's host has no such lookup and reaches modules through its instance manager.
      return nativeModules.get(name);
   }

   /**
    * Starts the host and runs the main component registered from JavaScript under appKey.
    */
   public synchronized void runApplication(String appKey) {
      start();
      runningApplication = appKey;
   }

   public synchronized String getRunningApplication() {
      return runningApplication;
   }
}
