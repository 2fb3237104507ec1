/*
 * Reports the SDK version, Android release and API level, and the device details from
 * android.os.Build, and joins them into one description string. The single getters read Build on
 * each access, while the combined description is built once on first use and then cached.
 */
package com.bitmovin.player.base.internal.util

import android.os.Build

object EnvironmentUtil {
    const val sdkVersion: String = "3.94.0"

    /**
     * The default lazy() is synchronized, so concurrent first reads build the string only once.
     */
    private val environmentDescriptionLazy: Lazy<String> = lazy(EnvironmentDescription.instance)

    private class EnvironmentDescription: () -> String {
        companion object {
            val instance = EnvironmentDescription()
        }

        override fun invoke(): String = "Environment(" +
                "sdk=$sdkVersion, " +
                "platform=$platformVersion ($buildSdkInt), " +
                "buildType=$buildType, " +
                "device=$deviceName ($modelName)" +
            ")"
    }

    @JvmStatic
    val environmentDescription: String get() = environmentDescriptionLazy.value

    @JvmStatic
    val deviceName: String get() = Build.DEVICE ?: "unknown"

    @JvmStatic
    val modelName: String get() = Build.MODEL ?: "unknown"

    @JvmStatic
    val platformVersion: String get() = Build.VERSION.RELEASE ?: "unknown"

    @JvmStatic
    val buildSdkInt: Int get() = Build.VERSION.SDK_INT

    @JvmStatic
    val buildType: String get() = "release"

    @JvmStatic
    val isDebuggable: Boolean get() = false
}
