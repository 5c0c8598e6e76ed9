/*
 * Stores each key=value command-line argument in the cache, prints it read back, deletes it and
 * prints a second read. A CacheException is reported for that argument, and the loop moves on to
 * the next one.
 */
package dev.mbo.example

import dev.mbo.springkotlincache.Cache
import dev.mbo.springkotlincache.EnableModuleCache
import dev.mbo.springkotlincache.exception.CacheException
import org.springframework.boot.ApplicationArguments
import org.springframework.boot.ApplicationRunner
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication

/**
 *  Example application: adds, reads back and deletes each key=value argument.
 */
@SpringBootApplication
@EnableModuleCache
class ExampleApplication(private val cache: Cache<String>) : ApplicationRunner {

    override fun run(args: ApplicationArguments) {
        for (arg in args.nonOptionArgs) {
            // Splits at the first "=", so "a=b=c" gives key "a" and value "b=c". With no "=", both
            // parts are the whole argument.
            val key = arg.substringBefore("=")
            try {
                cache.add(key, arg.substringAfter("="))
                println("$key -> ${cache.get(key, String::class.java)}")
                cache.delete(key)
                println("$key -> ${cache.get(key, String::class.java)}")
            } catch (exc: CacheException) {
                println("$key: ${exc.javaClass.simpleName}: ${exc.message ?: exc.cause?.message}")
            }
        }
    }
}

fun main(args: Array<String>) {
    runApplication<ExampleApplication>(*args)
}
