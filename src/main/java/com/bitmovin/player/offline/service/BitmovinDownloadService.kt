package com.bitmovin.player.offline.service

/**
 * The service that runs downloads of offline content.
 */
open class BitmovinDownloadService
