package com.bitmovin.player.api.vr

/**
 * How a source's VR content is shown.
 * @param vrContentType the kind of VR content. Defaults to no VR content.
 */
data class VrConfig(
    val vrContentType: VrContentType = VrContentType.None,
)
