package com.bitmovin.player.api.offline

/**
 * Describes a downloaded stream for offline playback.
 */
class OfflineSourceConfig
