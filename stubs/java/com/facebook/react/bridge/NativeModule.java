// Stand-in for React Native's NativeModule (React Native runs only on a device): a module that
// JavaScript finds by its name.
package com.facebook.react.bridge;

public interface NativeModule {
   String getName();
}
