package com.bitmovin.player.api

/**
 * How a [Player] plays.
 * @param isAutoplayEnabled whether playback starts as soon as a source is loaded.
 * @param isMuted whether playback starts muted.
 * @param isTimeShiftEnabled whether a live stream can be time-shifted.
 */
data class PlaybackConfig(
    val isAutoplayEnabled: Boolean = false,
    val isMuted: Boolean = false,
    val isTimeShiftEnabled: Boolean = true,
)
