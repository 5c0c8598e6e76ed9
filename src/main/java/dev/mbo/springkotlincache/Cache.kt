package dev.mbo.springkotlincache

import java.util.concurrent.TimeUnit

/**
 *  Generic Cache abstraction for the implementation of cache objects.
 *
 */
interface Cache<T> {

    /**
     *  Add a new cache entry.
     *
     *  @param key key under which to save the [value]
     *  @param value value to add as [T]
     *  @param timeout duration in [timeUnit] until the entry expires.
     *  @param timeUnit unit of the [timeout] value. Defaults to [TimeUnit.SECONDS].
     */
    fun add(key: String, value: T, timeout: Long? = null, timeUnit: TimeUnit = TimeUnit.SECONDS)

    /**
     *  Get a value by key
     *
     *  @param key of a cache entry
     *  @param targetClass expected class of the value, generic type can't be used due to type
     *  erasure during the deserialization.
     */
    fun get(key: String, targetClass: Class<T>): T

    /**
     *  Delete a key from the cache
     *
     *  @param key to remove from the cache
     */
    fun delete(key: String)
}
