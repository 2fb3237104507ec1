// Stand-in for the player library's download engine (not served): it downloads nothing. Its
// folder (location) holds the offline data: usedStorage counts the bytes there and deleteAll
// removes them. The license and download calls change nothing.
package com.bitmovin.player.core.offlinemanager

import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import java.io.File

class StandInOfflineContentManager(private val location: String) : OfflineContentManager {
    override val remainingOfflineLicenseDuration: DrmLicenseInformation? = null
    override val offlineSourceConfig: OfflineSourceConfig? = null
    override val usedStorage: Long
        get() = File(location).walk().filter { it.isFile }.sumOf { it.length() }

    override fun deleteAll() {
        File(location).listFiles()?.forEach { it.deleteRecursively() }
    }

    override fun downloadLicense() {}
    override fun renewOfflineLicense() {}
    override fun releaseLicense() {}
    override fun suspend() {}
    override fun resume() {}
    override fun process(offlineContentOptions: OfflineContentOptions) {}
    override fun getOptions() {}
    override fun release() {}
    /**
     * Drops the listener, unlike the library's manager, which delivers offline events to it.
     */
    override fun <T : OfflineEvent> on(eventClass: Class<T>, eventListener: EventListener<in T>) {}
    override fun <T : OfflineEvent> off(eventClass: Class<T>, eventListener: EventListener<in T>) {}
}
