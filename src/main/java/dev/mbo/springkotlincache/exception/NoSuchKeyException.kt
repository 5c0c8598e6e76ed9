package dev.mbo.springkotlincache.exception

/**
 *  Exception thrown when no entry is stored under [key].
 */
class NoSuchKeyException(
    val key: String,
    message: String? = null
) : CacheRedisException(message)
