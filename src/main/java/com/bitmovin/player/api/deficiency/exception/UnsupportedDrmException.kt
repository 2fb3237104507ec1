package com.bitmovin.player.api.deficiency.exception

/**
 * The device does not support the content's DRM.
 */
class UnsupportedDrmException : Exception()
