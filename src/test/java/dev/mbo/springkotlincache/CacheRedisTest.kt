/*
 * Integration tests for the Redis-backed Cache. A minimal Boot configuration enables the cache
 * module, and each test works on one fixed key, checking results through the cache and directly
 * through StringRedisTemplate. A second class points Redis at an unreachable port.
 */
package dev.mbo.springkotlincache

import dev.mbo.springkotlincache.exception.CacheJsonException
import dev.mbo.springkotlincache.exception.CacheRedisException
import dev.mbo.springkotlincache.exception.NoSuchKeyException
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.SpringBootConfiguration
import org.springframework.boot.autoconfigure.EnableAutoConfiguration
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.data.redis.core.StringRedisTemplate

@SpringBootConfiguration
@EnableAutoConfiguration
@EnableModuleCache
class TestApplication

data class Item(val name: String, val size: Int)

@SpringBootTest(classes = [TestApplication::class])
class CacheRedisTest(@Autowired val cache: Cache<Item>, @Autowired val redis: StringRedisTemplate) {
    /**
     * Every test uses this one key, and cleanUp deletes it through the template after each test so
     * no value or expiry carries over.
     */
    private val key = "spring-kotlin-cache-test"
    private val item = Item("box", 3)

    @AfterEach
    fun cleanUp() {
        redis.delete(key)
    }

    @Test
    fun addThenGetReturnsTheValue() {
        cache.add(key, item)
        assertEquals(item, cache.get(key, Item::class.java))
    }

    @Test
    fun addSetsTheExpiryOnlyWithATimeout() {
        cache.add(key, item, 60)
        // The TTL in seconds may have dropped below 60 by the time it is read, hence a range
        // rather than exactly 60.
        assertTrue(redis.getExpire(key) in 1..60)
        cache.add(key, item)
        // A result of -1 means the key exists without expiry, so a plain add clears the earlier
        // timeout.
        assertEquals(-1, redis.getExpire(key))
    }

    @Test
    fun getAfterDeleteThrowsNoSuchKey() {
        cache.add(key, item)
        cache.delete(key)
        assertEquals(key, assertThrows(NoSuchKeyException::class.java) { cache.get(key, Item::class.java) }.key)
    }

    @Test
    fun getOfAValueThatIsNotJsonThrowsCacheJsonException() {
        // Written through the template, bypassing the cache, so get finds a value that cannot be
        // parsed as JSON.
        redis.opsForValue().set(key, "not json")
        assertThrows(CacheJsonException::class.java) { cache.get(key, Item::class.java) }
    }
}

/**
 * Port 1 makes the Redis connection fail, so add, get and delete must each surface that as
 * CacheRedisException.
 */
@SpringBootTest(classes = [TestApplication::class], properties = ["spring.data.redis.port=1"])
class CacheRedisOutageTest(@Autowired val cache: Cache<Item>) {
    @Test
    fun redisFailuresThrowCacheRedisException() {
        assertThrows(CacheRedisException::class.java) { cache.add("key", Item("box", 3)) }
        assertThrows(CacheRedisException::class.java) { cache.get("key", Item::class.java) }
        assertThrows(CacheRedisException::class.java) { cache.delete("key") }
    }
}
