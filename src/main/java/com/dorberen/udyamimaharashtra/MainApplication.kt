/*
 * Supplies the app's React Native host. getReactNativeHost always returns the same host, and its
 * only package, DomainConfigPackage, adds DomainConfigModule.
 */
package com.dorberen.udyamimaharashtra

import android.app.Application

import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

class MainApplication : Application(), ReactApplication {
  /**
   * The React host of MainActivity. Its packages create the app's native modules when it starts.
   */
  private val host: ReactNativeHost = object : ReactNativeHost(this) {
    override fun getPackages(): List<ReactPackage> = listOf(DomainConfigPackage())
  }

  override fun getReactNativeHost(): ReactNativeHost = host
}
