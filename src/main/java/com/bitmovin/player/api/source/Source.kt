package com.bitmovin.player.api.source

/**
 * A source loaded into a player, described by its [config].
 */
class Source(val config: SourceConfig)
