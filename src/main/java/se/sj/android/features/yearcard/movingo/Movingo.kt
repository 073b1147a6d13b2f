/*
 * Defines Ktor resource routes; Ticket nests under Movingo through its parent, giving
 * /v4/travel-pass/movingo/ticket.
 */
package se.sj.android.features.yearcard.movingo

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/v4/travel-pass/movingo")
@Serializable
object Movingo {

    @Resource("ticket")
    @Serializable
    class Ticket(val parent: Movingo = Movingo)
}
