package com.bitmovin.player.ui.web.config

/**
 * The settings of the web UI. A null field leaves the player's default in place.
 */
data class WebUiConfig(
    val cssLocation: String? = null,
    val supplementalCssLocation: String? = null,
    val jsLocation: String? = null,
    val autoplay: Boolean? = null,
    val timeShift: Boolean? = null,
    val muted: Boolean? = null,
)
