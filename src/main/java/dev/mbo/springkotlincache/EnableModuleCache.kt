package dev.mbo.springkotlincache

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import org.springframework.context.annotation.Import

/**
 * This has to be added to Application configuration to import the appropriate configuration from this Library
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@Import(ModuleCacheConfig::class)
annotation class EnableModuleCache
