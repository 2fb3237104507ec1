package com.bitmovin.player.api.event

/**
 * Events of a source.
 */
sealed class SourceEvent : Event() {
    /**
     * A source was loaded.
     */
    data object Load : SourceEvent()
}
