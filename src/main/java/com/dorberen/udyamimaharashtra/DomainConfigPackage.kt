/*
 * MainApplication's host registers this package, which builds one DomainConfigModule per React
 * context; the host later finds that module by name.
 */
package com.dorberen.udyamimaharashtra

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Creates the app's own native modules for the React host.
 */
class DomainConfigPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(DomainConfigModule(reactContext))
}
