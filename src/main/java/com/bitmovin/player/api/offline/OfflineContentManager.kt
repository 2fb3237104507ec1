package com.bitmovin.player.api.offline

import android.content.Context
import com.bitmovin.player.api.deficiency.exception.DrmLicenseKeyExpiredException
import com.bitmovin.player.api.deficiency.exception.DrmSessionException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.offlinemanager.OfflineContentManagerFactory
import com.bitmovin.player.offline.service.BitmovinDownloadService
import java.io.IOException

/**
 * Provides all functionality required to manage and propagate status information regarding offline content.
 */
interface OfflineContentManager : EventEmitter<OfflineEvent> {
    /**
     * Downloads a DRM license for offline playback and stores it.
     *
     * You can get the status of the license at any time by calling [remainingOfflineLicenseDuration].
     */
    @Throws(NoConnectionException::class)
    fun downloadLicense()

    /**
     * Renews the offline license of the downloaded stream. Renewing an offline license requires an Internet connection.
     */
    @Throws(NoConnectionException::class)
    fun renewOfflineLicense()

    /**
     * Releases the offline license of the downloaded stream.
     *
     * Releasing an offline license removes license information from the device.
     */
    fun releaseLicense()

    /**
     * Deletes the offline streams that have been stored in the device.
     */
    fun deleteAll()

    /**
     * Suspends an ongoing download. Suspended downloads need to be resumed by calling [resume].
     */
    fun suspend()

    /**
     * Resumes a suspended download.
     */
    fun resume()

    /**
     * Retrieves the information regarding the DRM license the downloaded stream.
     */
    @get:Throws(IOException::class, UnsupportedDrmException::class, DrmSessionException::class)
    val remainingOfflineLicenseDuration: DrmLicenseInformation?

    /**
     * Provides the space consumed by the downloaded stream.
     */
    val usedStorage: Long

    /**
     * Retrieves the [OfflineSourceConfig] for the downloaded stream.
     */
    @get:Throws(IOException::class, DrmLicenseKeyExpiredException::class)
    val offlineSourceConfig: OfflineSourceConfig?

    /**
     * Processes the given [OfflineContentOptions].
     */
    @Throws(NoConnectionException::class)
    fun process(offlineContentOptions: OfflineContentOptions)

    /**
     * Requests the available offline options.
     */
    fun getOptions()

    /**
     * Releases resources held by the instance. This needs to be called when the instance is no longer needed.
     */
    fun release()

    /**
     * Static entry points. Each member here only forwards to OfflineContentManagerFactory and
     * keeps no state of its own.
     */
    companion object {
        // JvmStatic lets Java call this directly on OfflineContentManager instead of through
        // Companion. The value is fetched from the factory on every read and is never cached here.
        @JvmStatic
        val offlineConfig: OfflineConfig?
            get() = OfflineContentManagerFactory.getOfflineConfig()

        // The @Throws annotation only puts IllegalArgumentException into the Java signature.
        // Whether it is actually raised is decided by the factory.
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun setDownloadServiceClass(downloadServiceClass: Class<out BitmovinDownloadService>) {
            // The bound Class<out BitmovinDownloadService> restricts callers to
            // BitmovinDownloadService or its subclasses at compile time.
            OfflineContentManagerFactory.setDownloadServiceClass(downloadServiceClass)
        }

        @JvmStatic
        fun setOfflineConfig(context: Context, offlineConfig: OfflineConfig) {
            OfflineContentManagerFactory.setOfflineConfig(context, offlineConfig)
        }

        /**
         * Retrieves an [OfflineContentManager] instance.
         *
         * @param sourceConfig [SourceConfig] of content that will be available to be downloaded.
         * @param location Destination folder for offline content data
         * @param id Manager ID that identifies this downloaded content.
         * @param listener Listener responsible for handling manager events.
         * @param context Context used by the manager.
         * @param resourceIdentifierCallback Callback to be used to provide an identifier for image, audio and video
         * resources.
         */
        @JvmStatic
        @JvmOverloads
        fun getOfflineContentManager(
            sourceConfig: SourceConfig,
            location: String,
            id: String,
            listener: OfflineContentManagerListener,
            context: Context,
            resourceIdentifierCallback: ResourceIdentifierCallback? = null,
        ): OfflineContentManager {
            // JvmOverloads gives Java callers an extra overload without
            // resourceIdentifierCallback, which then defaults to null. All arguments are passed to
            // the factory unchanged and in declared order.
            return OfflineContentManagerFactory.createOfflineContentManager(
                sourceConfig,
                location,
                id,
                listener,
                context,
                resourceIdentifierCallback,
            )
        }
    }
}
