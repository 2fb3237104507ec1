/*
 * Three cases; TweaksConfigTest passes a Set of them through a Parcel.
 */
package com.bitmovin.player.api

/**
 * Reasons for which a video codec is reused although it would otherwise be set up anew.
 */
enum class ForceReuseVideoCodecReason {
    ColorInfoMismatch,
    MaxInputSizeExceeded,
    MaxResolutionExceeded,
}
