package com.bitmovin.player.api

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.media3.datasource.cache.Cache

data class TweaksConfig(
    /**
     * Defines in which interval the TIME_CHANGED event should be fired.
     */
    var timeChangedInterval: Double = DEFAULT_TIME_CHANGED_EVENT_INTERVAL,
    /**
     *  The amount of most recent samples used by the bandwidth estimator to calculate the integral bandwidth estimate.
     */
    var bandwidthEstimateWeightLimit: Int = DEFAULT_BANDWIDTH_ESTIMATE_WEIGHT_LIMIT,
    /**
     * This flag controls whether the normalization of language properties is enabled.
     * If the flag is enabled, <LL>-<CC> (e.g. es-US) will be normalized to < LL > (e.g. es).
     */
    var languagePropertyNormalization: Boolean = true,
    /**
     * Interval for local dynamic DASH window duration updates in seconds. When set to a non-`null` value,
     * locally dynamic DASH windows will be updated periodically in the given interval.
     */
    var localDynamicDashWindowUpdateInterval: Double? = null,
    /**
     * Whether to use fallback extractors for HLS to parse 'unknown' chunk types.
     */
    var useFiletypeExtractorFallbackForHls: Boolean = false,
    /**
     * Whether to use DRM sessions for clear periods.
     */
    var useDrmSessionForClearPeriods: Boolean = false,
    /**
     * Whether to use DRM sessions for clear sources.
     */
    var useDrmSessionForClearSources: Boolean = false,
    /**
     * Whether a TTML region workaround should be applied.
     */
    var shouldApplyTtmlRegionWorkaround: Boolean = true,
    /**
     * List of devices that are affected by a surface workaround.
     */
    var devicesThatRequireSurfaceWorkaround: List<DeviceDescription> = listOf(),
    /**
     * Whether to enable image media playlist thumbnail parsing for live streams.
     */
    var enableImageMediaPlaylistThumbnailParsingForLive: Boolean = false,
    /**
     * Whether to discard currently active ads while casting.
     */
    var discardAdsWhileCasting: Boolean = false,
    /**
     * Whether to prefer software decoding for ads, instead of hardware, if possible.
     */
    var preferSoftwareDecodingForAds: Boolean = false,
    /**
     * Whether to prefer software decoding, instead of hardware, if possible.
     */
    var preferSoftwareDecoding: Boolean = false,
    /**
     * Whether to allow chunkless preparation for HLS sources.
     */
    var allowChunklessPreparationForHls: Boolean = false,
    /**
     * Whether to allow chunkless preparation for HLS streaming ad sources.
     */
    var allowChunklessPreparationForHlsStreamingAds: Boolean = true,
    /**
     * Whether frameAboutToBeRendered events should be forwarded to the public API
     */
    var enableFrameAboutToBeRenderedEvent: Boolean = false,
    /**
     * The minimum left forward buffer for quality increase in seconds
     */
    var minForwardBufferLevelForQualityIncrease: Double? = null,
    /**
     * Whether to continue decoding the main content during ad playback.
     */
    var enableMainContentDecodingDuringAds: Boolean = true,
    /**
     * Whether to retry setting up the main content with lower requirements if video codec setup fails.
     */
    var enableMainContentVideoCodecInitializationFallback: Boolean = true,
    /**
     * Whether to retry setting up the main content with lower requirements if audio codec setup fails.
     */
    var enableMainContentAudioCodecInitializationFallback: Boolean = true,
    /**
     * Whether to retry setting up the ads content with lower requirements if video codec setup fails.
     */
    var enableAdContentVideoCodecInitializationFallback: Boolean = true,
    /**
     * Whether to retry setting up the ads content with lower requirements if audio codec setup fails.
     */
    var enableAdContentAudioCodecInitializationFallback: Boolean = true,
    /**
     * Whether to assume collected eMSG metadata for chunkless preparations of HLS content.
     */
    var assumeEmsgMetadataForHlsChunklessPreparations: Boolean = false,
    /**
     * Set of reasons for which codecs shall be forcibly reused.
     */
    var forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason> = setOf(),
    /**
     * Timeout for when a player release call is being enforced if it can't be processed sufficiently fast.
     */
    var releasePlayerTimeout: Double? = null,
    /**
     * Timeout for when an internal video surface detachment will be forced.
     */
    var detachSurfaceTimeout: Double? = null,
    /**
     * Whether audio tracks shall be disabled while the app is in the background.
     */
    var disableAudioTracksWhileInBackground: Boolean = false,
    /**
     * List of http status codes which shall cause a failed source to try its fallback source if existing.
     */
    var httpStatusCodesToTryFallback: List<Int>? = null,
    /**
     * Whether to attempt to reuse the `AdsLoader` instance from IMA across multiple IMA ads.
     */
    var reuseAdsLoaderAcrossImaAds: Boolean = false,
) : Parcelable {

    // Declared outside the constructor, so it is not part of equals, hashCode, toString or copy,
    // and writeToParcel never writes it. A TweaksConfig rebuilt from a Parcel or made by copy()
    // always has this as null.
    var exoPlayerCache: Cache? = null

    @Suppress("ComplexMethod")
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeDouble(timeChangedInterval)
        writeInt(bandwidthEstimateWeightLimit)
        // Booleans travel as 1 or 0. The reader treats any non-zero int as true.
        writeInt(if (languagePropertyNormalization) 1 else 0)

        // Nullable values are written as a presence flag (0 for null, 1 followed by the value), so
        // null stays distinct from every number.
        with(localDynamicDashWindowUpdateInterval) {
            if (this == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(this)
            }
        }
        writeInt(if (useFiletypeExtractorFallbackForHls) 1 else 0)
        writeInt(if (useDrmSessionForClearPeriods) 1 else 0)
        writeInt(if (useDrmSessionForClearSources) 1 else 0)
        writeInt(if (shouldApplyTtmlRegionWorkaround) 1 else 0)
        // The count is written first so the reader knows how many entries follow. An empty list
        // writes only 0.
        writeInt(devicesThatRequireSurfaceWorkaround.size)
        // Each entry must be non-null, because the reader asserts non-null with !!.
        devicesThatRequireSurfaceWorkaround.forEach { writeParcelable(it, flags) }
        writeInt(if (enableImageMediaPlaylistThumbnailParsingForLive) 1 else 0)
        writeInt(if (discardAdsWhileCasting) 1 else 0)
        writeInt(if (preferSoftwareDecodingForAds) 1 else 0)
        writeInt(if (preferSoftwareDecoding) 1 else 0)
        writeInt(if (allowChunklessPreparationForHls) 1 else 0)
        writeInt(if (allowChunklessPreparationForHlsStreamingAds) 1 else 0)
        writeInt(if (enableFrameAboutToBeRenderedEvent) 1 else 0)
        with(minForwardBufferLevelForQualityIncrease) {
            if (this == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(this)
            }
        }
        writeInt(if (enableMainContentDecodingDuringAds) 1 else 0)
        writeInt(if (enableMainContentVideoCodecInitializationFallback) 1 else 0)
        writeInt(if (enableMainContentAudioCodecInitializationFallback) 1 else 0)
        writeInt(if (enableAdContentVideoCodecInitializationFallback) 1 else 0)
        writeInt(if (enableAdContentAudioCodecInitializationFallback) 1 else 0)
        writeInt(if (assumeEmsgMetadataForHlsChunklessPreparations) 1 else 0)
        writeInt(forceReuseVideoCodecReasons.size)
        // Enums are written by name and restored with valueOf. An unknown name throws
        // IllegalArgumentException on read.
        forceReuseVideoCodecReasons.forEach { writeString(it.name) }
        with(releasePlayerTimeout) {
            if (this == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(this)
            }
        }
        with(detachSurfaceTimeout) {
            if (this == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(this)
            }
        }
        writeInt(if (disableAudioTracksWhileInBackground) 1 else 0)
        // A flag, then the size, then each code. For example, [404, 503] is written as 1, 2, 404,
        // 503, and null is written as 0. An empty list is written as 1, 0 and reads back as an
        // empty list, not null.
        with(httpStatusCodesToTryFallback) {
            if (this == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(size)
                forEach { writeInt(it) }
            }
        }
        writeInt(if (reuseAdsLoaderAcrossImaAds) 1 else 0)
    }

    // No file descriptors are written, so no content flags are set.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val DEFAULT_BANDWIDTH_ESTIMATE_WEIGHT_LIMIT: Int = 2_000
        const val DEFAULT_TIME_CHANGED_EVENT_INTERVAL: Double = 0.2

        @JvmField
        val CREATOR: Parcelable.Creator<TweaksConfig> = Creator()
    }

    @Suppress("ComplexMethod")
    class Creator : Parcelable.Creator<TweaksConfig> {
        /**
         * Every read must match the type and position written in writeToParcel. A single mismatch
         * shifts every later value and can misread or throw.
         */
        override fun createFromParcel(parcel: Parcel): TweaksConfig = parcel.run {
            TweaksConfig(
                readDouble(),
                readInt(),
                readInt() != 0,
                when (readInt()) {
                    // Only the presence flag decides whether a double follows. With 0, nothing
                    // more is consumed for this field.
                    0 -> null
                    else -> readDouble()
                },
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                (1..readInt()).map { readParcelable<DeviceDescription>(TweaksConfig::class.java.classLoader)!! },
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                when (readInt()) {
                    0 -> null
                    else -> readDouble()
                },
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                (1..readInt()).map { ForceReuseVideoCodecReason.valueOf(readString()!!) }.toSet(),
                when (readInt()) {
                    0 -> null
                    else -> readDouble()
                },
                when (readInt()) {
                    0 -> null
                    else -> readDouble()
                },
                readInt() != 0,
                when (readInt()) {
                    // The inner readInt is the list size written after the presence flag.
                    0 -> null
                    else -> (1..readInt()).map { readInt() }
                },
                readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TweaksConfig?> = arrayOfNulls(size)
    }
}
