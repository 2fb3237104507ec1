package com.bitmovin.player.api.deficiency.exception

/**
 * A DRM session could not be opened.
 */
class DrmSessionException : Exception()
