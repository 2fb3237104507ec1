/*
 * Exposes build-time string resources to JavaScript through a React Native native module named
 * DomainConfigModule.
 */
package com.dorberen.udyamimaharashtra

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

class DomainConfigModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  /**
   * A blocking synchronous method, so JavaScript gets the map as a direct return value rather than
   * a Promise.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  fun getNativeConstants(): WritableMap {
    val constants = WritableNativeMap()
    // Values come from string resources, so they change with the app's resource set rather than
    // with this code.
    constants.putString("WL_DOMAIN", reactContext.getString(R.string.domain_name))
    constants.putString("MODULE_NAME", reactContext.getString(R.string.module_name))
    constants.putString("ONESIGNAL_ID", reactContext.getString(R.string.onesignal_id))
    return constants
  }

  override fun getName(): String {
    return "DomainConfigModule"
  }
}
