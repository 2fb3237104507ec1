package com.dorberen.udyamimaharashtra

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

import expo.modules.ReactActivityDelegateWrapper

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

import org.devio.rn.splashscreen.SplashScreen

class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    SplashScreen.show(this)
    // Null means no saved view state is restored when the activity is recreated.
    super.onCreate(null)

    // CookieManager setup for Android
    if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
      // Only installs the one shared manager when a different handler is set, so its cookies
      // survive activity recreation.
      CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
    }
  }

  /**
   * Broadcast the onConfigurationChanged event
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // Receivers registered for this action get the new Configuration in the "newConfig" extra.
    val intent = Intent("onConfigurationChanged")
    intent.putExtra("newConfig", newConfig)
    sendBroadcast(intent)
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "UdyamiMaharashtra"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flag (fabricEnabled)
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
    ReactActivityDelegateWrapper(
      this,
      false,
      DefaultReactActivityDelegate(
        this,
        mainComponentName,
        DefaultNewArchitectureEntryPoint.fabricEnabled,
      )
    )

  companion object {
    /**
     * Default CookieManager setup
     */
    val DEFAULT_COOKIE_MANAGER: CookieManager by lazy {
      CookieManager().apply {
        // Accepts only cookies whose domain matches the server that sent them.
        setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
      }
    }
  }
}
