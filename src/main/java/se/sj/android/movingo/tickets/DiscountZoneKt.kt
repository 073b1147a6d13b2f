/*
 * Holds the producer and participant id constants, together with the sort ranks and the
 * participant lookup that DiscountZone uses to order and identify zones.
 */
@file:JvmName("DiscountZoneKt")

package se.sj.android.movingo.tickets

import com.melsanor.apputils.common.collect.ImmutableMap

/**
 * Lower ranks sort first; SL and Sörmlandstrafiken share rank 1, so between them the name decides,
 * and no producer has rank 2.
 */
internal val SORT_ORDER = ImmutableMap.builder<String, Int>()
    .put(DISCOUNT_PRODUCER_SL, 1)
    .put(DISCOUNT_PRODUCER_SORMLAND_TRAFIKEN, 1)
    .put(DISCOUNT_PRODUCER_UL, 3)
    .put(DISCOUNT_PRODUCER_VASTMANLANDS_LOKAL_TRAFFIC, 4)
    .put(DISCOUNT_PRODUCER_LANSTRAFIKEN_OREBRO, 5)
    .put(DISCOUNT_PRODUCER_OSTGOTA_TRAFIKEN, 6)
    .put(DISCOUNT_PRODUCER_MALARTAG, 7)
    .put(DISCOUNT_PRODUCER_SJ, 8)
    .put(DISCOUNT_PRODUCER_TROSA_BUSSEN, 9)
    .build()

/**
 * Sl uses "11", UL uses "26" and Sörmlandstrafiken uses "28". SJ has "20", and Västmanlands lokaltraffic "34". Other
 * zones have no participant id.
 */
fun DiscountZone.participantId(): String? {
    // Only five of the nine named zone types map to a participant id; the rest, including unknown
    // zones, return null.
    return when (this) {
        is SL                         -> PARTICIPANT_ID_SL
        is SormlandTrafiken           -> PARTICIPANT_ID_SORMLAND_TRAFIKEN
        is SJ                         -> PARTICIPANT_ID_SJ
        is UL                         -> PARTICIPANT_ID_UL
        is VastmanlandsLokalTrafik -> PARTICIPANT_ID_VASTMANLANDS_LOKAL_TRAFFIC
        else                          -> null
    }
}

const val PARTICIPANT_ID_SJ = "20"

const val PARTICIPANT_ID_UL = "26"

const val PARTICIPANT_ID_SORMLAND_TRAFIKEN = "28"

const val PARTICIPANT_ID_SL = "11"

const val PARTICIPANT_ID_VASTMANLANDS_LOKAL_TRAFFIC = "34"

const val DISCOUNT_PRODUCER_TROSA_BUSSEN = "604"

const val DISCOUNT_PRODUCER_SL = "275"

const val DISCOUNT_PRODUCER_SORMLAND_TRAFIKEN = "252"

const val DISCOUNT_PRODUCER_OSTGOTA_TRAFIKEN = "253"

const val DISCOUNT_PRODUCER_MALARTAG = "313"

const val DISCOUNT_PRODUCER_UL = "251"

const val DISCOUNT_PRODUCER_LANSTRAFIKEN_OREBRO = "289"

const val DISCOUNT_PRODUCER_VASTMANLANDS_LOKAL_TRAFFIC = "266"

/**
 * This leading zero is why DiscountZone pads producer ids to three characters before matching.
 */
const val DISCOUNT_PRODUCER_SJ = "074"
