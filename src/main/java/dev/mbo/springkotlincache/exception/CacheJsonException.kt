/*
 * Wraps a JSON mapping failure as the cause; the message stays null.
 */
package dev.mbo.springkotlincache.exception

class CacheJsonException(cause: Throwable) : CacheException(null, cause)
