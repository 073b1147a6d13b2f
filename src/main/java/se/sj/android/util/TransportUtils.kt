/*
 * Maps each TransportInformation value to the drawable or string resource used wherever a
 * transport is shown: a small circle icon, a long side image, home-screen widget images, a large
 * purchase image and a spoken label. Each getter is a `when` over the enum. The non-null getters
 * and the nullable ones without `else` list every value, so a new enum value stops compilation
 * until it is mapped. The nullable getters return null where no image or label exists, so callers
 * need a fallback. `hasTrainImage` uses `else`, so a new value quietly counts as false there.
 */
@file:JvmName("TransportUtils")

package se.sj.android.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.sj.android.R
import se.sj.android.api.objects.TransportInformation
import se.sj.android.api.objects.TransportInformation.*

val TransportInformation.locomotiveTrainDrawable: Int
    /**
     * Generic modes share generic icons, so TRAIN, SUBWAY and UNKNOWN all get the same small
     * train. SJ_EURONIGHT reuses the inter-city circle here, although the widget getter gives it
     * its own circle.
     */
    @DrawableRes get() = when (this) {
        INTER_CITY -> R.drawable.snk_train_circle_inter_city
        SJ3000 -> R.drawable.snk_train_circle_sj_3000
        X2000 -> R.drawable.snk_train_circle_x_2000
        X40 -> R.drawable.snk_train_circle_x_40
        REGINA -> R.drawable.snk_train_circle_regina
        TIB -> R.drawable.snk_train_circle_tib
        TIB_X14 -> R.drawable.snk_train_circle_tibx_14
        X12 -> R.drawable.snk_train_circle_x_12
        TRAIN -> R.drawable.ic_generic_train_small
        SUBWAY -> R.drawable.ic_generic_train_small
        BUS -> R.drawable.ic_generic_bus
        TAXI -> R.drawable.ic_generic_taxi
        FERRY -> R.drawable.ic_generic_ferry
        // MALARTAG_ER1 is the only model here whose image comes from a `loc_` drawable rather than
        // a `snk_train_circle_` one.
        MALARTAG_ER1 -> R.drawable.loc_er1
        SJ_EURONIGHT -> R.drawable.snk_train_circle_inter_city
        UNKNOWN -> R.drawable.ic_generic_train_small
    }

val TransportInformation.longTrainDrawable: Int
    /**
     * Side-view image for every value. Generic modes fall back to `ic_itm_` icons, and UNKNOWN is
     * drawn like TRAIN.
     */
    @DrawableRes get() = when (this) {
        INTER_CITY -> R.drawable.itm_train_inter_city
        SJ3000 -> R.drawable.itm_train_sj_3000
        X2000 -> R.drawable.itm_train_x_2000
        X40 -> R.drawable.itm_train_x_40
        REGINA -> R.drawable.itm_train_regina
        TIB -> R.drawable.itm_train_tib
        TIB_X14 -> R.drawable.itm_train_tib_x_14
        X12 -> R.drawable.itm_train_x_12
        TRAIN -> R.drawable.ic_itm_train
        SUBWAY -> R.drawable.ic_itm_train
        BUS -> R.drawable.ic_itm_bus
        TAXI -> R.drawable.ic_itm_taxi
        FERRY -> R.drawable.ic_itm_ferry
        MALARTAG_ER1 -> R.drawable.itm_train_m_lab_er_1
        SJ_EURONIGHT -> R.drawable.itm_train_sj_euronight
        UNKNOWN -> R.drawable.ic_itm_train
    }

/**
 * Null means no widget circle exists. This covers the generic modes, UNKNOWN and also
 * MALARTAG_ER1, even though that model has an image in the other getters.
 */
val TransportInformation.shortTrainWidgetDrawable: Int?
    @DrawableRes get() = when (this) {
        INTER_CITY -> R.drawable.snk_train_circle_inter_city
        SJ3000 -> R.drawable.snk_train_circle_sj_3000
        X2000 -> R.drawable.snk_train_circle_x_2000
        X40 -> R.drawable.snk_train_circle_x_40
        REGINA -> R.drawable.snk_train_circle_regina
        TIB -> R.drawable.snk_train_circle_tib
        TIB_X14 -> R.drawable.snk_train_circle_tibx_14
        X12 -> R.drawable.snk_train_circle_x_12
        SJ_EURONIGHT -> R.drawable.snk_train_circle_sj_euronight
        TRAIN, SUBWAY, BUS, TAXI, FERRY, MALARTAG_ER1, UNKNOWN -> null
    }

/**
 * TIB_X14, X12 and MALARTAG_ER1 reuse the same `itm_train_` drawables as `longTrainDrawable`,
 * while the others have `itm_w_..._l` widget images. SJ_EURONIGHT yields null here.
 */
val TransportInformation.longTrainWidgetDrawable: Int?
    @DrawableRes get() = when (this) {
        INTER_CITY -> R.drawable.itm_w_intercity_l
        SJ3000 -> R.drawable.itm_w_sj_3000_l
        X2000 -> R.drawable.itm_w_x_2000_l
        X40 -> R.drawable.itm_w_x_40_l
        REGINA -> R.drawable.itm_w_regina_l
        TIB -> R.drawable.itm_w_tib_l
        TIB_X14 -> R.drawable.itm_train_tib_x_14
        X12 -> R.drawable.itm_train_x_12
        MALARTAG_ER1 -> R.drawable.itm_train_m_lab_er_1
        TRAIN, SUBWAY, BUS, TAXI, FERRY, SJ_EURONIGHT, UNKNOWN -> null
    }

/**
 * Large image for every value. Generic modes and UNKNOWN use `ic_large_transport_generic_`
 * drawables.
 */
val TransportInformation.purchaseTrainDrawable: Int
    @DrawableRes get() = when (this) {
        INTER_CITY -> R.drawable.large_transport_inter_city
        SJ3000 -> R.drawable.large_transport_sj_3000
        X2000 -> R.drawable.large_transport_x_2000
        X40 -> R.drawable.large_transport_x_40
        REGINA -> R.drawable.large_transport_regina
        TIB -> R.drawable.large_transport_tib
        TIB_X14 -> R.drawable.large_transport_tib_x_14
        X12 -> R.drawable.large_transport_x_12
        TRAIN -> R.drawable.ic_large_transport_generic_train
        SUBWAY -> R.drawable.ic_large_transport_generic_train
        BUS -> R.drawable.ic_large_transport_generic_bus
        TAXI -> R.drawable.ic_large_transport_generic_taxi
        FERRY -> R.drawable.ic_large_transport_generic_ferry
        MALARTAG_ER1 -> R.drawable.large_transport_m_lab_er_1
        SJ_EURONIGHT -> R.drawable.large_transport_sj_euronight
        UNKNOWN -> R.drawable.ic_large_transport_generic_train
    }

/**
 * Spoken label string; only UNKNOWN has none and yields null.
 */
val TransportInformation.voiceLabelResource: Int?
    @StringRes get() = when (this) {
        INTER_CITY -> R.string.train_voice_intercity
        SJ3000 -> R.string.train_voice_sj3000
        X2000 -> R.string.train_voice_x2000
        X40 -> R.string.train_voice_x40
        REGINA -> R.string.train_voice_regina
        TIB -> R.string.train_voice_tib
        TIB_X14 -> R.string.train_voice_tib_x14
        X12 -> R.string.train_voice_x12
        TRAIN -> R.string.train_voice_train
        SUBWAY -> R.string.train_voice_subway
        BUS -> R.string.train_voice_bus
        TAXI -> R.string.train_voice_taxi
        FERRY -> R.string.train_voice_ferry
        MALARTAG_ER1 -> R.string.train_voice_malartag
        SJ_EURONIGHT -> R.string.train_voice_sj_euronight
        UNKNOWN -> null
    }

/**
 * True for ten named models. A true value does not promise a widget image: MALARTAG_ER1 has no
 * short widget drawable and SJ_EURONIGHT has no long one.
 */
val TransportInformation.hasTrainImage
    get() = when (this) {
        INTER_CITY, X2000, X40, REGINA, TIB, TIB_X14, X12, SJ3000, MALARTAG_ER1, SJ_EURONIGHT -> true
        else -> false
    }
