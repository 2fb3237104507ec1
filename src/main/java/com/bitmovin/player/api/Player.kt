/*
 * Defines what callers can do with a player: load a SourceConfig, drive playback with play, pause,
 * seek and timeShift, read the resulting state, and subscribe through the inherited on and off. In
 * the tests, load emits SourceEvent.Load, then PlayerEvent.Ready, then PlayerEvent.Play when
 * autoplay is enabled. unload clears source. create is how callers get an instance.
 */
package com.bitmovin.player.api

import android.content.Context
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.StandInPlayer

/**
 * Loads and plays one source and tells its listeners of each [Event].
 */
interface Player : EventEmitter<Event> {
    /**
     * Whether the loaded source is a live stream.
     */
    val isLive: Boolean

    /**
     * Set by play and cleared by pause; while it holds, the notification shows Pause instead of
     * Play.
     */
    val isPlaying: Boolean

    val isPaused: Boolean

    /**
     * Whether playback waits for data.
     */
    val isStalled: Boolean

    /**
     * Whether an ad is playing.
     */
    val isAd: Boolean

    /**
     * The loaded source, or null when none is loaded.
     */
    val source: Source?

    /**
     * The playback position in seconds.
     */
    val currentTime: Double

    /**
     * The time-shift offset of a live stream in seconds, 0 or negative.
     */
    val timeShift: Double

    /**
     * Moves the time-shift offset of a live stream to [offset] seconds.
     */
    fun timeShift(offset: Double)

    /**
     * Loads a new source described by [sourceConfig].
     */
    fun load(sourceConfig: SourceConfig)

    /**
     * Moves the playback position to [time] seconds.
     */
    fun seek(time: Double)

    fun play()

    fun pause()

    /**
     * Drops the loaded source.
     */
    fun unload()

    companion object {
        /**
         * Creates a player for [playerConfig].
         */
        fun create(context: Context, playerConfig: PlayerConfig): Player = StandInPlayer(playerConfig)
    }
}
