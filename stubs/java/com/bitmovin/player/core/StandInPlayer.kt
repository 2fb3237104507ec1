// Stand-in for the player library's playback engine (not served): it holds its PlayerConfig and
// one source and tells listeners of each change, but decodes no media, so a source is never live,
// an ad or stalled, and playback never finishes by itself.
package com.bitmovin.player.core

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig

class StandInPlayer(private val config: PlayerConfig) : Player {
    private val listeners = mutableMapOf<Class<*>, MutableList<EventListener<*>>>()

    override val isLive = false
    override val isStalled = false
    override val isAd = false
    override var isPlaying = false
        private set
    override var isPaused = false
        private set
    override var source: Source? = null
        private set
    override var currentTime = 0.0
        private set
    override var timeShift = 0.0
        private set

    override fun <T : Event> on(eventClass: Class<T>, eventListener: EventListener<in T>) {
        listeners.getOrPut(eventClass) { mutableListOf() }.add(eventListener)
    }

    override fun <T : Event> off(eventClass: Class<T>, eventListener: EventListener<in T>) {
        listeners[eventClass]?.remove(eventListener)
    }

    @Suppress("UNCHECKED_CAST")
    private fun emit(event: Event) {
        listeners[event.javaClass]?.toList()?.forEach { (it as EventListener<Event>).onEvent(event) }
    }

    override fun load(sourceConfig: SourceConfig) {
        source = Source(sourceConfig)
        currentTime = 0.0
        emit(SourceEvent.Load)
        emit(PlayerEvent.Ready)
        if (config.playbackConfig.isAutoplayEnabled) {
            play()
        }
    }

    override fun play() {
        isPlaying = true
        isPaused = false
        emit(PlayerEvent.Play)
    }

    override fun pause() {
        isPlaying = false
        isPaused = true
        emit(PlayerEvent.Paused)
    }

    /**
     * Only stores the time and tells no listener, unlike the library's player, which emits seek
     * events.
     */
    override fun seek(time: Double) {
        currentTime = time
    }

    override fun timeShift(offset: Double) {
        timeShift = offset
    }

    /**
     * Emits no event, unlike the library's player, which reports the unload to its listeners.
     */
    override fun unload() {
        source = null
        isPlaying = false
        isPaused = false
    }
}
