/*
 * A lazy-list item that holds the accompanist MultiplePermissionsState and draws a single padded
 * text button. Pressing the button launches the system request for the permissions in that state.
 * The state object, not this class, tracks the user's answer.
 */
package se.sj.android.purchase.pick_station.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import se.sj.android.R

/**
 * The location permission has not been asked for: a button that asks for it, to show the nearby
 * stations.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class PickStationScreenPickStationScreenClosure2x2x1x2(
    private val locationPermissions: MultiplePermissionsState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The request is launched from the click handler because the permission API expects it to
        // come from user interaction or a side effect, not from composition, which can run many
        // times.
        TextButton(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
            onClick = { locationPermissions.launchMultiplePermissionRequest() },
        ) {
            Text(text = stringResource(R.string.purchase_pickStation_showNearbyStations_action))
        }
    }
}
