package com.bitmovin.player.api.offline.options

/**
 * The tracks of a source that can be downloaded.
 */
class OfflineContentOptions
