// Stand-in for React Native's ReactApplication (React Native runs only on a device): the
// Application that provides the React host.
package com.facebook.react;

public interface ReactApplication {
   ReactNativeHost getReactNativeHost();
}
