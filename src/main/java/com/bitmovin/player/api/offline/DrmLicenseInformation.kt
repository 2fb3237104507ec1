package com.bitmovin.player.api.offline

/**
 * What is left of a downloaded stream's DRM license.
 */
class DrmLicenseInformation
