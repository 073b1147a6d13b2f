package se.sj.android.peek.engineering.statelist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import se.sj.android.peek.engineering.navigation.JourneyType
import se.sj.android.peek.engineering.navigation.Route
import se.sj.android.peek.engineering.ui.BottomSheetContainer
import se.sj.android.peek.engineering.ui.PeekViewWithDebugInfo
import se.sj.android.peek.engineering.ui.ScaffoldEngineeringModeScreen
import se.sj.android.peek.engineering.ui.SectionHeader
import se.sj.android.peek.engineering.ui.SettingsNavigationButton

/**
 * Every state of the journey, one under the other, each at the start of its interval.
 */
@Composable
fun StateListScreen(
  navController: NavController,
  viewModel: StateListViewModel,
  journeyType: JourneyType,
) {
  val viewStates by viewModel.viewStates.collectAsStateWithLifecycle(emptyList())
  ScaffoldEngineeringModeScreen(
    title = "${journeyType.name} - state list",
    navController = navController,
    actions = {
      SettingsNavigationButton {
        navController.navigate(Route.StateList.toSettings(journeyType))
      }
    },
  ) {
    LazyColumn {
      items(viewStates) {
        PeekViewWithDebugInfo(viewState = it)
        Divider()
      }
    }
  }
}

@Composable
fun StateListSettingsBottomSheet(viewModel: StateListViewModel) {
  val trafficInfoIsDown by viewModel.trafficInfoIsDown.collectAsStateWithLifecycle()

  BottomSheetContainer {
    Text(
      text = "Settings",
      modifier = Modifier.padding(16.dp),
      style = MaterialTheme.typography.headlineSmall,
    )

    SectionHeader("Global settings")
    ListItem(headlineContent = {
      Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = "Traffic info is down", modifier = Modifier.weight(1f))
        Switch(checked = trafficInfoIsDown, onCheckedChange = { viewModel.trafficInfoIsDown.value = it })
      }
    })
  }
}
