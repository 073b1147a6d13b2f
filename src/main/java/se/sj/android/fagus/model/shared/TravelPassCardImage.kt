package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The artwork a travel pass card is shown with, by the image value the service sends; other
 * values (or none) are kept in Unknown.
 */
sealed class TravelPassCardImage(open val value: String?) : Parcelable {

    @Parcelize
    object SjSilver : TravelPassCardImage("SJ_SILVER")

    @Parcelize
    object SjGold : TravelPassCardImage("SJ_GOLD")

    @Parcelize
    object SjGreen : TravelPassCardImage("SJ_GREEN")

    @Parcelize
    object Movingo : TravelPassCardImage("MOVINGO")

    @Parcelize
    data class Unknown(override val value: String?) : TravelPassCardImage(value)
}
