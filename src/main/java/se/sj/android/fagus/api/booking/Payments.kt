/*
 * Ktor resource routes: Transaction appends its id to the payments path, and Poll and Cancel
 * append to that, so an id of 42 gives .../payments/42/poll.
 */
package se.sj.android.fagus.api.booking

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/public/sales/booking/v3/payments")
object Payments {
    @Serializable
    @Resource("{transactionId}")
    class Transaction(val transactionId: String, val parent: Payments = Payments) {
        @Serializable
        @Resource("poll")
        class Poll(val parent: Transaction)

        @Serializable
        @Resource("cancel")
        class Cancel(val parent: Transaction)
    }
}
