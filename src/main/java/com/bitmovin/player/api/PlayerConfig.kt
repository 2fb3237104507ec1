package com.bitmovin.player.api

import com.bitmovin.player.api.ui.StyleConfig

/**
 * The configuration of a [Player].
 * @param styleConfig the UI's style.
 * @param playbackConfig how the player plays.
 */
data class PlayerConfig(
    val styleConfig: StyleConfig = StyleConfig(),
    val playbackConfig: PlaybackConfig = PlaybackConfig(),
)
