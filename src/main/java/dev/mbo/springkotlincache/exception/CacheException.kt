/*
 * Abstract base for the cache exceptions, with optional message and cause.
 */
package dev.mbo.springkotlincache.exception

abstract class CacheException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
