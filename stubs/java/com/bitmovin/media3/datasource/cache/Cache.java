// Stand-in for the player library's media layer (not served): a cache of downloaded media.
package com.bitmovin.media3.datasource.cache;

/**
 * Empty here, unlike the library's Cache, which declares methods for reading and removing cached
 * content.
 */
public interface Cache {
}
