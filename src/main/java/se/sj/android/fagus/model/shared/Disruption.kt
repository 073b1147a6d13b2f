package se.sj.android.fagus.model.shared

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * The main active disruption of a journey: its reason, whether the travellers may rebook or
 * cancel because of it, and the travel dates a rebooking may use.
 */
@Parcelize
data class Disruption(
    val reason: DisruptionReason?,
    val rebook: Boolean,
    val cancel: Boolean,
    val validRebookTravelDateFrom: LocalDate?,
    val validRebookTravelDateTo: LocalDate?,
) : Parcelable {
    companion object {
        fun preview() = Disruption(
            reason = DisruptionReason.CancelledDeparture,
            rebook = true,
            cancel = true,
            validRebookTravelDateFrom = LocalDate.now(),
            validRebookTravelDateTo = LocalDate.now().plusDays(7),
        )
    }
}
