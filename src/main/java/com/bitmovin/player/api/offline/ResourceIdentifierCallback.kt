package com.bitmovin.player.api.offline

/**
 * Provides an identifier for image, audio and video resources of offline content.
 */
interface ResourceIdentifierCallback
