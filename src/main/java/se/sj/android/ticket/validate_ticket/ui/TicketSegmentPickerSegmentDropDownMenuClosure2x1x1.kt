/*
 * A composable lambda that shows one route as text built from its origin and destination names,
 * with a separately supplied accessibility description.
 */
package se.sj.android.ticket.validate_ticket.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import se.sj.android.fagus.model.shared.Route
import se.sj.android.ticket.validation.R

internal class TicketSegmentPickerSegmentDropDownMenuClosure2x1x1(
    private val routeContentDescription: String,
    private val route: Route,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The format resource receives the origin name first and the destination name second.
        Text(
            text = stringResource(
                R.string.common_route_format, route.origin.name, route.destination.name
            ), modifier = Modifier.semantics {
                // Sets routeContentDescription as this text node's content description for
                // accessibility services, apart from the visible route text.
                contentDescription = routeContentDescription
            })
    }
}
