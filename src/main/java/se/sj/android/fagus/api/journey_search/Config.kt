/*
 * Declares typed Ktor resource routes: "config" nested under JourneySearch's path, and "stations"
 * nested under "config".
 */
package se.sj.android.fagus.api.journey_search

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("config")
internal class Config(
    val parent: JourneySearch = JourneySearch,
) {
    /**
     * The default parent lets callers build the full stations path with no arguments.
     */
    @Serializable
    @Resource("stations")
    class Stations(
        val parent: Config = Config(),
    )
}
