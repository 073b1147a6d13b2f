@file:JvmName("DiscountsKt")

package se.sj.android.util

/**
 * Each isMultiride check matches these by prefix, so every new type named with MULTIRIDE is caught
 * there automatically.
 */
const val SERVICE_TYPE_MULTIRIDE = "MULTIRIDE"

const val SERVICE_TYPE_MULTIRIDE_BUNDLE_TICKET = "MULTIRIDE_BUNDLE_TICKET"

const val SERVICE_TYPE_MULTIRIDE_CALLOFF_TICKET = "MULTIRIDE_CALLOFF_TICKET"

const val SERVICE_TYPE_MULTIRIDE_MONTH_CARD = "MULTIRIDE_MONTH_CARD"

const val SERVICE_TYPE_MULTIRIDE_MOVINGO = "MULTIRIDE_MOVINGO"

const val SERVICE_TYPE_MULTIRIDE_MOVINGO_PREMIUM = "MULTIRIDE_MOVINGO_PREMIUM"
