/*
 * Single-method, so a lambda or method reference can be a listener.
 */
package com.bitmovin.player.api.event

/**
 * Receives events of one type.
 */
fun interface EventListener<E> {
    fun onEvent(event: E)
}
