/*
 * Declares Ktor type-safe resource routes for customer endpoints; each nested class has a parent
 * property defaulting to its enclosing resource, so Ktor joins the paths, e.g. Transactions
 * resolves to /public/sj-web/customer/v1/me/points/transactions.
 */
package se.sj.android.fagus.api.customer

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer
import java.time.LocalDate

@Serializable
@Resource("/public/sj-web/customer/v1")
internal object CustomerBffSjWeb {

    @Serializable
    @Resource("me")
    class Me(
        val parent: CustomerBffSjWeb = CustomerBffSjWeb,
    ) {
        @Serializable
        @Resource("membership")
        class Membership(val parent: Me = Me())

        @Serializable
        @Resource("points")
        class Points(
            val parent: Me = Me(),
        ) {
            @Serializable
            @Resource("postregistration")
            class PostRegistration(
                val parent: Points = Points(),
            )

            /**
             * Neither date appears in the path template, so Ktor sends startDate and endDate as
             * query parameters, both formatted by ISOLocalDateSerializer.
             */
            @Serializable
            @Resource("transactions")
            class Transactions(
                @Serializable(with = ISOLocalDateSerializer::class)
                val startDate: LocalDate,
                @Serializable(with = ISOLocalDateSerializer::class)
                val endDate: LocalDate,
                val parent: Points = Points(),
            )
        }
    }
}
