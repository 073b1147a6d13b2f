/*
 * Declares Ktor typed resource routes for promos, nested beneath the journey search path.
 */
package se.sj.android.fagus.api.journey_search

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("promos")
@Serializable
internal class Promos(
    val parent: JourneySearch = JourneySearch,
) {

  /**
   * The parent chain makes this resolve to the validate segment under promos.
   */
  @Resource("validate")
  @Serializable
  class Validate(
      val parent: Promos = Promos(),
  )
}
