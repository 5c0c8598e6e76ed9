package dev.mbo.springkotlincache.exception

/**
 *  Exception thrown when an operation on the Redis store fails.
 */
open class CacheRedisException(
    message: String? = null,
    cause: Throwable? = null
) : CacheException(message, cause)
