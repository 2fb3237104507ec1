package com.bitmovin.player.api.ui

/**
 * The style of the player's UI.
 * @param playerUiCss the location of the CSS for the UI. Defaults to the bundled UI CSS.
 * @param supplementalPlayerUiCss the location of CSS applied on top of [playerUiCss].
 * @param playerUiJs the location of the JS for the UI. Defaults to the bundled UI JS.
 */
data class StyleConfig(
    val playerUiCss: String = "file:///android_asset/bitmovinplayer-ui.css",
    val supplementalPlayerUiCss: String? = null,
    val playerUiJs: String = "file:///android_asset/bitmovinplayer-ui.js",
)
