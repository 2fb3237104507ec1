package com.bitmovin.player.api.event

/**
 * Base of every event an [EventEmitter] tells its listeners of.
 */
abstract class Event
