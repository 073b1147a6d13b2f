package se.sj.android.ticket.modify.changedeparture

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.api.parameters.PlacementParameter

/**
 * A parameter that uses the priceToken and the cartToken from the api.
 */
@Parcelize
data class ChangeDepartureParameter(

    val priceToken: String,

    /**
     * See [SJAPICartToken.cartToken]
     */
    val cartToken: String?,

    val placements: List<PlacementParameter>

) : Parcelable
