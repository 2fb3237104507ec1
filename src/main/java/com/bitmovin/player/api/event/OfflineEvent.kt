package com.bitmovin.player.api.event

/**
 * Events of an offline content manager.
 */
abstract class OfflineEvent : Event()
