package com.bitmovin.player.api.event

/**
 * Tells listeners of the events of type [E] it emits.
 */
interface EventEmitter<E : Event> {
    /**
     * Adds [eventListener] for events of [eventClass].
     */
    fun <T : E> on(eventClass: Class<T>, eventListener: EventListener<in T>)

    /**
     * Removes [eventListener] for events of [eventClass].
     */
    fun <T : E> off(eventClass: Class<T>, eventListener: EventListener<in T>)
}
