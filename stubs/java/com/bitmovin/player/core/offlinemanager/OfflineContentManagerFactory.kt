// Stand-in for the player library's offline manager factory (not served): keeps the offline
// config and makes the download engine's stand-in. No download runs, so no service is started.
package com.bitmovin.player.core.offlinemanager

import android.content.Context
import com.bitmovin.player.api.offline.OfflineConfig
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.offline.service.BitmovinDownloadService

object OfflineContentManagerFactory {
    private var config: OfflineConfig? = null

    fun getOfflineConfig(): OfflineConfig? = config

    fun setOfflineConfig(context: Context, offlineConfig: OfflineConfig) {
        config = offlineConfig
    }

    fun setDownloadServiceClass(downloadServiceClass: Class<out BitmovinDownloadService>) {}

    /**
     * Ignores the source, id, listener and callback, unlike the library, which builds a manager
     * for that source and reports its progress to the listener.
     */
    fun createOfflineContentManager(
        sourceConfig: SourceConfig,
        location: String,
        id: String,
        listener: OfflineContentManagerListener,
        context: Context,
        resourceIdentifierCallback: ResourceIdentifierCallback?,
    ): OfflineContentManager = StandInOfflineContentManager(location)
}
