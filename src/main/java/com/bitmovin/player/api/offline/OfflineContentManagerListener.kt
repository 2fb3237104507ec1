package com.bitmovin.player.api.offline

/**
 * Handles the events of an [OfflineContentManager].
 */
interface OfflineContentManagerListener
