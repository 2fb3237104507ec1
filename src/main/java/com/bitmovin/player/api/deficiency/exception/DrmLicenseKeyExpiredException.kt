package com.bitmovin.player.api.deficiency.exception

/**
 * The DRM license of offline content has expired.
 */
class DrmLicenseKeyExpiredException : Exception()
