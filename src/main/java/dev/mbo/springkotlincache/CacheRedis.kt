package dev.mbo.springkotlincache

import com.fasterxml.jackson.core.JacksonException
import com.fasterxml.jackson.databind.ObjectMapper
import dev.mbo.springkotlincache.exception.CacheJsonException
import dev.mbo.springkotlincache.exception.CacheRedisException
import dev.mbo.springkotlincache.exception.NoSuchKeyException
import java.util.concurrent.TimeUnit
import org.springframework.context.annotation.Scope
import org.springframework.dao.DataAccessException
import org.springframework.data.redis.core.StringRedisTemplate
import org.springframework.stereotype.Component

/**
 *  Redis implementation for the cache interface.
 *
 *  @param redisTemplate to access redis
 *  @param objectMapper to map json data
 */
@Component
@Scope("prototype")
private class CacheRedis<T>(
    private val redisTemplate: StringRedisTemplate,
    private val objectMapper: ObjectMapper
) : Cache<T> {

    /**
     *  Add a new string as key/value to the key/value store.
     *
     *  @param key key under which the [value] is accessible
     *  @param value to be added to the store
     *  @param timeout duration in [timeUnit] until the entry expires
     *  @param timeUnit unit of time used for the [timeout]
     *
     *  @throws [CacheJsonException] in case of Json to String Parsing errors.
     *  @throws [CacheException] when there was an outage in the key/value store.
     */
    override fun add(key: String, value: T, timeout: Long?, timeUnit: TimeUnit) = exceptionWrapper {
        // Serialization runs inside the wrapper, so Jackson failures surface as
        // CacheJsonException.
        val json = objectMapper.writeValueAsString(value)
        // Without a timeout, the plain SET also clears any expiry the key already had.
        if (timeout == null) {
            this.redisTemplate.opsForValue().set(key, json)
        } else {
            // For example, a timeout of 30 with SECONDS lets the entry expire after 30 seconds.
            this.redisTemplate.opsForValue().set(key, json, timeout, timeUnit)
        }
    }

    /**
     *  Retrieve a key from the key/value store
     *
     *  @param key to retrieve
     *
     *  @throws [CacheJsonException] in case of Json to String Parsing errors.
     *  @throws [CacheException] when there was an outage in the key/value store.
     *  @throws [NoSuchKeyException] in case the requested key is not retrievable
     */
    override fun get(key: String, targetClass: Class<T>): T = exceptionWrapper {
        // A missing key reads as null and becomes NoSuchKeyException.
        val entry = this.redisTemplate.opsForValue().get(key)
            ?: throw NoSuchKeyException(key, "no entry found for $key")

        objectMapper.readValue(entry, targetClass)
    }

    /**
     *  Delete the value from the key/value store.
     *
     *  @param key to delete
     *  @throws [CacheException] when there was an outage in the key/value store.
     */
    override fun delete(key: String) {
        // The block body discards the Boolean from delete, so a missing key is not an error.
        exceptionWrapper {
            redisTemplate.delete(key)
        }
    }

    /**
     *  Runs [method] and maps Jackson and Redis failures to the cache exceptions.
     */
    private fun <T> exceptionWrapper(method: () -> T): T {
        // Any other exception, such as NoSuchKeyException, propagates unchanged.
        try {
            return method()
        } catch (exc: JacksonException) {
            throw CacheJsonException(exc)
        } catch (exc: DataAccessException) {
            // The message stays null, and the Redis failure is only available as the cause.
            throw CacheRedisException(cause = exc)
        }
    }
}
