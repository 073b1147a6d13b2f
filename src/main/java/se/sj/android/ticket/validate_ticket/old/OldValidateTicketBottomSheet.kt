/*
 * Shows a modal bottom sheet that lists ticket segments as tappable origin-to-destination rows,
 * and each row hands its identifier back to the caller. A state holder pairs a mutable list of
 * identifier and route pairs with the sheet's visibility state. The sheet reads that list whenever
 * its content composes, so callers can fill the list and then show the sheet. Rows are separated
 * by dividers, and the wrapped screen content is drawn under the sheet.
 */
package se.sj.android.ticket.validate_ticket.old

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier
import se.sj.android.ticket.validation.R as validationR
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.bottom_sheet.SJModalBottomSheetLayout

/**
 * The holder is rebuilt only when a different segments state object is passed in. A new sheetState
 * alone keeps the earlier holder. Writing a new list into the same segments state does not rebuild
 * it either; the sheet picks up that list the next time it composes.
 */
@Composable
fun rememberOldValidateTicketBottomSheetState(
    segments: MutableState<List<Pair<TicketSegmentIdentifier, Route>>> = remember { mutableStateOf(emptyList()) },
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
): OldValidateTicketBottomSheetState = remember(segments) { OldValidateTicketBottomSheetState(segments, sheetState) }

@Composable
fun OldValidateTicketBottomSheet(
    modifier: Modifier = Modifier,
    state: OldValidateTicketBottomSheetState,
    onShowOldValidateTicket: (TicketSegmentIdentifier.Old) -> Unit,
    content: @Composable () -> Unit
) {
    // The caller's modifier, plus padding and IME padding, goes to the sheet's body rather than to
    // the wrapped content, so the list stays above the on-screen keyboard.
    SJModalBottomSheetLayout(
        sheetState = state.sheetState,
        sheetContent = {
            BottomSheetContent(
                modifier = modifier
                    .padding(16.dp)
                    .imePadding(),
                segments = state.segments.value,
                onShowOldValidateTicket = onShowOldValidateTicket,
            )
        }
    ) {
        content()
    }
}

@Composable
internal fun BottomSheetContent(
    modifier: Modifier = Modifier,
    segments: List<Pair<TicketSegmentIdentifier, Route>>,
    onShowOldValidateTicket: (TicketSegmentIdentifier.Old) -> Unit,
) {
    // animateContentSize smooths height changes when the segment list grows or shrinks while the
    // sheet is open.
    Column(
        modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(validationR.string.tickets_ticketScreen_oldValidateTicketTitle),
            modifier = Modifier.semantics(properties = OldValidateTicketBottomSheetBottomSheetContentClosure1x1),
            style = MaterialTheme.typography.headlineMedium
        )

        LazyColumn(
            Modifier.padding(top = 16.dp)
        ) {
            // One divider comes before the first row and one follows each row. Two segments
            // therefore give five items (three dividers and two rows), and an empty list shows a
            // single divider under the title.
            item { Divider() }
            // Items are added without keys, so Compose tells them apart only by their position in
            // the list.
            segments.forEach { (identifier, route) ->
                item(
                    content = OldValidateTicketBottomSheetBottomSheetContentClosure1x2x1x1(
                        identifier,
                        route,
                        onShowOldValidateTicket,
                        0,
                    )
                )
                item { Divider() }
            }
        }
    }
}

/**
 * The whole row is clickable and passes its key to the callback. Screen readers are given a
 * separate voice string, built from the same origin and destination names, as the row's content
 * description in place of the displayed route format.
 */
@Composable
fun Leg(
    modifier: Modifier = Modifier,
    key: TicketSegmentIdentifier.Old,
    route: Route,
    onShowOldValidateTicket: (TicketSegmentIdentifier.Old) -> Unit,
) {
    val voiceDescription =
        stringResource(
            validationR.string.android_common_route_voice,
            route.origin.name,
            route.destination.name,
        )
    // clickable comes before padding, so the touch area includes the 12dp vertical padding.
    // defaultMinSize keeps the row at least 48dp tall even when the text is short.
    Row(
        modifier = modifier
            .clickable { onShowOldValidateTicket(key) }
            .padding(vertical = 12.dp)
            .height(IntrinsicSize.Max)
            .defaultMinSize(minHeight = 48.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(
                validationR.string.common_route_format,
                route.origin.name,
                route.destination.name,
            ),
            modifier = Modifier.semantics { contentDescription = voiceDescription },
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Preview
@Composable
private fun BottomSheetContentPreview() {
    SJPreview {
        // The preview uses two segments over the same pair of stations in opposite directions,
        // which renders two rows between three dividers. The click callback does nothing here.
        BottomSheetContent(
            segments = persistentListOf(
                TicketSegmentIdentifier.Old("id1", "", "", "") to Route(
                    Station("1", "MalmÃ¶ C", null),
                    Station("2", "Kastrup St", null)
                ),
                TicketSegmentIdentifier.Old("id2", "", "", "") to Route(
                    Station("2", "Kastrup St", null),
                    Station("1", "MalmÃ¶ C", null),
                )
            ),
            onShowOldValidateTicket = { }
        )
    }
}
