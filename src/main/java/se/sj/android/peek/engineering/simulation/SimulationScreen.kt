/*
 * Builds the engineering-mode simulation screen and its settings bottom sheet, both driven by one
 * SimulationViewModel. SimulationScreen collects the view model's view state and timer state with
 * lifecycle awareness. It shows a peek view once a state exists, and passes timer-control clicks
 * back to the view model. Segment jumps run in a coroutine scope tied to the composition, while
 * play and pause are called directly. The bottom sheet reads the traffic-info flag and hands it,
 * with the view model, to TrafficInfoSetting.
 */
package se.sj.android.peek.engineering.simulation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.melsanor.apputils.common.util.Optional
import kotlinx.coroutines.launch
import se.sj.android.peek.engineering.DebugPeekViewState
import se.sj.android.peek.engineering.navigation.JourneyType
import se.sj.android.peek.engineering.navigation.Route
import se.sj.android.peek.engineering.ui.BottomSheetContainer
import se.sj.android.peek.engineering.ui.PeekViewWithDebugInfo
import se.sj.android.peek.engineering.ui.ScaffoldEngineeringModeScreen
import se.sj.android.peek.engineering.ui.SectionHeader
import se.sj.android.peek.engineering.ui.SettingsNavigationButton
import se.sj.android.peek.engineering.ui.TimerControls

@Composable
fun SimulationScreen(
    viewModel: SimulationViewModel,
    navController: NavController,
    journeyType: JourneyType,
) {
    // This scope is cancelled when SimulationScreen leaves the composition, so any segment jump
    // still running is cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    // Starting from an empty Optional means the first frames draw only the timer controls until
    // the flow emits.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle(Optional.empty<DebugPeekViewState>())
    // TimerState.Uninitialized is the initial value shown before the timer flow emits its first
    // state.
    val timerState by viewModel.timerState.collectAsStateWithLifecycle(TimerState.Uninitialized)
    ScaffoldEngineeringModeScreen(
        title = "${journeyType.name} - simulation",
        navController = navController,
        actions = {
            SettingsNavigationButton {
                // The settings route carries the same journeyType, so settings open for the
                // journey being simulated.
                navController.navigate(
                    Route.Simulation.toSettings(journeyType),
                )
            }
        },
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // A null value, such as the initial empty Optional, skips the peek view, and the
                // Column holds only the timer controls.
                viewState.value?.let { PeekViewWithDebugInfo(viewState = it) }
                TimerControls(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    state = timerState,
                    onRewind = {
                        coroutineScope.launch {
                            // Rewind and fast-forward are launched in coroutineScope rather than
                            // called directly, unlike play and pause.
                            viewModel.jumpToPreviousSegment()
                        }
                    },
                    onPlay = { viewModel.startTimer() },
                    onPause = { viewModel.pauseTimer() },
                    onFastForward = {
                        coroutineScope.launch {
                            viewModel.jumpToNextSegment()
                        }
                    },
                )
            }
        },
    )
}

@Composable
fun SimulationSettingsBottomSheet(viewModel: SimulationViewModel) {
    // The no-initial-value overload of collectAsStateWithLifecycle requires trafficInfoIsDown to
    // be a StateFlow, whose current value is the first state.
    val trafficInfoIsDown by viewModel.trafficInfoIsDown.collectAsStateWithLifecycle()

    BottomSheetContainer {
        Text(
            text = "Settings",
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.headlineSmall,
        )

        SectionHeader("Global settings")
        // The current flag and the view model both go to TrafficInfoSetting, so the setting can
        // display the value and report changes.
        ListItem(headlineContent = {
            TrafficInfoSetting(
                trafficInfoIsDown = trafficInfoIsDown,
                viewModel = viewModel
            )
        })
        Divider()
        ListItem(headlineContent = {
            SectionHeader("About the simulation")
        })
    }
}
