package com.bitmovin.player.api.event

import com.bitmovin.player.api.source.Source

/**
 * Events of a player.
 */
sealed class PlayerEvent : Event() {
    /**
     * Playback was started.
     */
    data object Play : PlayerEvent()

    /**
     * Playback was paused.
     */
    data object Paused : PlayerEvent()

    /**
     * The loaded source is ready to play.
     */
    data object Ready : PlayerEvent()

    /**
     * Playback reached the end of the source.
     */
    data object PlaybackFinished : PlayerEvent()

    /**
     * Playback moved from one playlist entry to the next.
     */
    data class PlaylistTransition(val from: Source, val to: Source) : PlayerEvent()
}
