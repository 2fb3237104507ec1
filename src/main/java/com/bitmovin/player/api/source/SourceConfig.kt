package com.bitmovin.player.api.source

import com.bitmovin.player.api.vr.VrConfig

/**
 * Describes a source.
 * @param title the title shown for the source.
 * @param description the description shown for the source.
 * @param posterSource the location of the poster image.
 * @param vrConfig how the source's VR content is shown.
 */
data class SourceConfig(
    val title: String? = null,
    val description: String? = null,
    val posterSource: String? = null,
    val vrConfig: VrConfig = VrConfig(),
)
