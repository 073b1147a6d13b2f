/*
 * Maps numeric transport category ids onto display data: icons, map icons, content-description
 * strings and flags for showing duration and transport number. LocalTrafficLeg.category returns
 * the first constant, in declaration order, whose ids contain the leg's transportCategory. The
 * order of the constants and their ids sets therefore decide each match. Each constant also
 * carries an apiProductId, which defaults to -1.
 */
package se.sj.android.connectionguide.to

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import se.sj.android.R

/**
 * Statically available (compatible) transport categories
 */
@Suppress("unused")
enum class TransportCategory(
    val type: String = "",
    @DrawableRes val icon: Int = -1,
    @DrawableRes val mapIcon: Int = -1,
    val showDuration: Boolean = false,
    val showTransportNumber: Boolean = false,
    val apiProductId: Int = -1,
    val ids: IntArray,
    @StringRes val contentDescriptionResource: Int
) {

    /**
     * Id 0 selects this constant. It is the only one with type WALK and with showDuration true,
     * and it keeps apiProductId -1.
     */
    WALK (
        type = "WALK",
        icon = R.drawable.icon_walk,
        mapIcon = R.drawable.map_stop,
        showDuration = true,
        showTransportNumber = false,
        ids = intArrayOf(0),
        contentDescriptionResource = R.string.itm_transportCategory_walk_voice
    ),

    /**
     * Its ids array is empty, so LocalTrafficLeg.category never returns it. Its type, icon and
     * mapIcon keep the defaults "" and -1.
     */
    TRAIN_EXPRESS(
        apiProductId = 2,
        ids = intArrayOf(),
        contentDescriptionResource = R.string.itm_transportCategory_expressTrain_voice
    ),

    /**
     * Ids 1 and 2 both resolve here. This constant shares its train_commuter icon with
     * TRAIN_COMMUTER but has a different map icon.
     */
    TRAIN(
        type = "JNY",
        icon = R.drawable.train_commuter,
        mapIcon = R.drawable.map_train,
        ids = intArrayOf(1, 2),
        apiProductId = 4,
        showTransportNumber = true,
        contentDescriptionResource = R.string.itm_transportCategory_train_voice
    ),

    TRAIN_COMMUTER(
        type = "JNY",
        icon = R.drawable.train_commuter,
        mapIcon = R.drawable.map_commuter,
        ids = intArrayOf(4),
        apiProductId = 16,
        showTransportNumber = true,
        contentDescriptionResource = R.string.itm_transportCategory_commuterTrain_voice
    ),

    TRAM(
        type = "JNY",
        icon = R.drawable.tram,
        mapIcon = R.drawable.map_tram,
        ids = intArrayOf(6),
        apiProductId = 64,
        showTransportNumber = true,
        contentDescriptionResource = R.string.itm_transportCategory_tram_voice
    ),

    /**
     * Bus is the other constant with two ids, 3 and 7, so either id maps to it.
     */
    BUS(
        type = "JNY",
        icon = R.drawable.bus,
        mapIcon = R.drawable.map_bus,
        ids = intArrayOf(3, 7),
        apiProductId = 128,
        showTransportNumber = true,
        contentDescriptionResource = R.string.itm_transportCategory_bus_voice
    ),

    METRO(
        type = "JNY",
        icon = R.drawable.metro,
        mapIcon = R.drawable.map_metro,
        ids = intArrayOf(5),
        apiProductId = 32,
        showTransportNumber = true,
        contentDescriptionResource = R.string.itm_transportCategory_metro_voice
    ),

    /**
     * Across the constants, the apiProductId values are distinct: 2, 4, 16, 64, 128, 32 and 256.
     */
    FERRY(
        type = "JNY",
        icon = R.drawable.ferry,
        mapIcon = R.drawable.map_ferry,
        ids = intArrayOf(8),
        apiProductId = 256,
        showTransportNumber = true,
        contentDescriptionResource = R.string.itm_transportCategory_ferry_voice
    )
}
