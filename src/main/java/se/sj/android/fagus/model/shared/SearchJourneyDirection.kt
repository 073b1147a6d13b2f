package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which leg of a search a journey belongs to; the names are the ones the booking service sends.
 */
@Parcelize
enum class SearchJourneyDirection : Parcelable {
    OUTBOUND,
    INBOUND,
}
