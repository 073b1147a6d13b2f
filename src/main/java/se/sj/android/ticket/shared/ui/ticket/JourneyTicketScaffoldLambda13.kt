/*
 * Holds every argument of a journey ticket scaffold call as fields and acts as a two-argument
 * function of Composer and Int, so the stored call can be made again through invoke with the same
 * inputs. Invoking it passes the stored values in declaration order to
 * journeyTicketScaffoldLambda, followed by the supplied composer and force value, and returns
 * whatever that call returns. Nothing is changed or checked on the way.
 */
package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.time.LocalDate

import se.sj.android.ui.compose.components.card.DisruptionInfoBannerState

class JourneyTicketScaffoldLambda13(
    val modifier: Modifier,
    val segments: List<*>,
    val showExtendedTimetable: Boolean,
    val showTimetableToggle: Boolean,
    val showDisruptionInfo: Boolean,
    val onTimetableToggleDisclosureClick: () -> Unit,
    val disruptionInfoBannerState: DisruptionInfoBannerState?,
    val onSelectedWaypointReset: () -> Unit,
    val onTrafficInfoClick: () -> Unit,
    val selectedWaypointClickListener: (String, LocalDate) -> Unit,
    val onDisruptionInfoBannerClick: (() -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) = journeyTicketScaffoldLambda(
        modifier,
        segments,
        showExtendedTimetable,
        showTimetableToggle,
        showDisruptionInfo,
        onTimetableToggleDisclosureClick,
        disruptionInfoBannerState,
        onSelectedWaypointReset,
        onTrafficInfoClick,
        selectedWaypointClickListener,
        onDisruptionInfoBannerClick,
        changed,
        changed1,
        default,
        composer,
        force,
    )
}
