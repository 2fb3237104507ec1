// Stand-in for Expo's ReactActivityDelegateWrapper (Expo runs only on a device): hands each call
// on to the delegate it wraps.
package expo.modules;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;

public class ReactActivityDelegateWrapper extends ReactActivityDelegate {
   private final ReactActivityDelegate delegate;

   public ReactActivityDelegateWrapper(Activity activity, boolean isNewArchitectureEnabled, ReactActivityDelegate delegate) {
      super(activity, delegate.getMainComponentName());
      this.delegate = delegate;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Runs no Expo lifecycle listeners, which Expo's wrapper calls around the delegate.
      delegate.onCreate(savedInstanceState);
   }
}
