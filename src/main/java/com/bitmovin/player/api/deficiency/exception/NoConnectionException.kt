package com.bitmovin.player.api.deficiency.exception

/**
 * The action needs an Internet connection, and there is none.
 */
class NoConnectionException : Exception()
