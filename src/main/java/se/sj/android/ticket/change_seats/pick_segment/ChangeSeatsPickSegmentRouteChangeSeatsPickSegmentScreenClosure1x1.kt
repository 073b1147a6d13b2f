package se.sj.android.ticket.change_seats.pick_segment

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

// Navigation icon of the screen's toolbar: closes the flow
internal fun ChangeSeatsPickSegmentRouteChangeSeatsPickSegmentScreenClosure1x1(
    onFinish: () -> Unit,
): @Composable () -> Unit = {
    CloseNavigationAction(onClick = { onFinish() })
}
