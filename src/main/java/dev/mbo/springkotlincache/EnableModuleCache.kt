package dev.mbo.springkotlincache

import org.springframework.context.annotation.Import

/**
 * This has to be added to Application configuration to import the appropriate configuration from this Library
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@Import(ModuleCacheConfig::class)
annotation class EnableModuleCache
