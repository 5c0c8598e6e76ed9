package dev.mbo.springkotlincache

import org.springframework.context.annotation.ComponentScan
import org.springframework.context.annotation.Configuration

/**
 *  Corresponding Configuration file
 */
@Configuration
@ComponentScan(basePackageClasses = [ModuleCacheConfig::class])
class ModuleCacheConfig
