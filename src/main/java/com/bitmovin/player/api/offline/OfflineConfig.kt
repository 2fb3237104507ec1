package com.bitmovin.player.api.offline

/**
 * The configuration of offline playback.
 */
class OfflineConfig
