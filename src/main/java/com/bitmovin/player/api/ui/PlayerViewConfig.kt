package com.bitmovin.player.api.ui

/**
 * The configuration of a player view.
 * @param uiConfig the UI shown on top of the video.
 */
data class PlayerViewConfig(
    val uiConfig: UiConfig = UiConfig.WebUi(),
)
