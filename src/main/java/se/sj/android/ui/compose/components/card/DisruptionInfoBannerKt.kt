/*
 * Turns a Disruption into the title, message and severity that a ticket screen banner needs, then
 * draws that state as an InfoCard. asDisruptionInfoBannerState reads localized strings from
 * Resources and copies the cancel and rebook flags and the rebook travel date window across.
 * DisruptionInfoBanner takes that result, which may be null, and adds action buttons only for the
 * callbacks it receives. The preview wires both together with sample state.
 */
package se.sj.android.ui.compose.components.card

import android.content.res.Resources
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.model.shared.Disruption
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * This returns null for any reason not listed, and the banner then draws nothing. In each branch,
 * rebook picks between the rebook-capable text and the cancel-only text.
 */
fun Disruption.asDisruptionInfoBannerState(resources: Resources): DisruptionInfoBannerState? =
    when (reason) {
        // Positional arguments may follow the named ones only because title, message and severity
        // are the state's first three parameters, in that order. Reordering that constructor
        // breaks every branch here. For example, a cancelled departure with rebook false gives the
        // cancelled label, the cancel-only text and Critical severity.
        DisruptionReason.CancelledDeparture -> DisruptionInfoBannerState(
            title = resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_cancelledLabel),
            message = if (rebook) {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_rebookOptionsDescription)
            } else {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_onlyCancel_cancelledDescription)
            },
            severity = InfoCardDefaults.Severity.Critical,
            cancel,
            rebook,
            validRebookTravelDateFrom,
            validRebookTravelDateTo,
        )
        // Post-reaccommodation is the only reason mapped to Informational severity.
        DisruptionReason.PostReaccommodation -> DisruptionInfoBannerState(
            title = resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_postReaccommodationLabel),
            message = if (rebook) {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_postReaccommodationDescription)
            } else {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_onlyCancel_postReaccommodationDescription)
            },
            severity = InfoCardDefaults.Severity.Informational,
            cancel,
            rebook,
            validRebookTravelDateFrom,
            validRebookTravelDateTo,
        )
        // Unusable tickets get Critical severity, the same as cancelled departures.
        DisruptionReason.TicketNotUsable -> DisruptionInfoBannerState(
            title = resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_notUsableLabel),
            message = if (rebook) {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_notUsableDescription)
            } else {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_onlyCancel_notUsableDescription)
            },
            severity = InfoCardDefaults.Severity.Critical,
            cancel,
            rebook,
            validRebookTravelDateFrom,
            validRebookTravelDateTo,
        )
        // Comfort failures share Urgent severity with the generic and timetable branches.
        DisruptionReason.ComfortFailure -> DisruptionInfoBannerState(
            title = resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_comfortFailureLabel),
            message = if (rebook) {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_comfortFailureDescription)
            } else {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_onlyCancel_comfortFailureDescription)
            },
            severity = InfoCardDefaults.Severity.Urgent,
            cancel,
            rebook,
            validRebookTravelDateFrom,
            validRebookTravelDateTo,
        )
        // Disruption and Unknown share one branch, so an unknown reason still shows the generic
        // disruption text instead of falling through to null.
        DisruptionReason.Disruption,
        DisruptionReason.Unknown,
        -> DisruptionInfoBannerState(
            title = resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_disruptionLabel),
            message = if (rebook) {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_disruptionDescription)
            } else {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_onlyCancel_disruptionDescription)
            },
            severity = InfoCardDefaults.Severity.Urgent,
            cancel,
            rebook,
            validRebookTravelDateFrom,
            validRebookTravelDateTo,
        )
        // Timetable changes also use Urgent severity, each with its own label and texts.
        DisruptionReason.TimetableChange -> DisruptionInfoBannerState(
            title = resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_timetableChangeLabel),
            message = if (rebook) {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_timetableChangeDescription)
            } else {
                resources.getString(R.string.tickets_ticketScreen_disruptionInfoCard_onlyCancel_timetableChangeDescription)
            },
            severity = InfoCardDefaults.Severity.Urgent,
            cancel,
            rebook,
            validRebookTravelDateFrom,
            validRebookTravelDateTo,
        )
        else -> null
    }

/**
 * Both callbacks default to null, so by default the card shows only the title and message, with no
 * actions.
 */
@Composable
fun DisruptionInfoBanner(
    modifier: Modifier,
    state: DisruptionInfoBannerState?,
    onRebookClicked: (() -> Unit)? = null,
    onCancelClicked: (() -> Unit)? = null,
) {
    // A null state composes nothing, not even the modifier's padding, so callers can pass the
    // mapper's result straight in.
    state?.let {
        // The buttons depend only on which callbacks are non-null, not on state.rebook or
        // state.cancel, so a caller hides an action by passing null. When both callbacks are
        // given, the rebook button comes before the cancel button.
        InfoCard(
            modifier = modifier,
            severity = state.severity,
            title = {
                HeadingText(
                    text = state.title,
                )
            },
            message = {
                Text(
                    text = state.message,
                )
            },
            actions = {
                onRebookClicked?.let { onClick ->
                    InfoCardAction(
                        action = { Text(stringResource(id = R.string.tickets_ticketScreen_disruptionInfoCard_rebookAction)) },
                        onClick = { onClick() },
                    )
                }
                onCancelClicked?.let { onClick ->
                    InfoCardAction(
                        action = { Text(stringResource(id = R.string.tickets_ticketScreen_disruptionInfoCard_cancelAction)) },
                        onClick = onClick,
                    )
                }
            },
        )
    }
}

@SJPreview
@Composable
fun DisruptionInfoBannerPreview() {
    SJPreview {
        // Uses the sample state and two no-op callbacks, so both action buttons appear in the
        // preview.
        DisruptionInfoBanner(Modifier.padding(activityContentPadding), DisruptionInfoBannerState.preview(), {}, {})
    }
}
