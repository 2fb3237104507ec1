/*
 * Only a change between these types counts as a VR content change.
 */
package com.bitmovin.player.api.vr

/**
 * The kinds of VR content.
 */
enum class VrContentType {
    None,
    Single,
    TwoByOne,
}
