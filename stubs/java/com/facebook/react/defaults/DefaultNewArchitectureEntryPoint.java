// Stand-in for React Native's DefaultNewArchitectureEntryPoint (React Native runs only on a
// device): the new architecture is off.
package com.facebook.react.defaults;

public final class DefaultNewArchitectureEntryPoint {
   /**
    * Fixed false here; in React Native it follows the value set by load.
    */
   public static final boolean fabricEnabled = false;

   private DefaultNewArchitectureEntryPoint() {
   }
}
