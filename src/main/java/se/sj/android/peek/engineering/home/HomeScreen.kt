/*
 * Shows an engineering menu with two sections, a static state list and an animated simulation,
 * each offering a single-segment and a multi-segment entry. Tapping an entry hands the
 * NavController the destination built by that section's route object and the matching JourneyType,
 * so the four entries cover every pairing of the two routes with the two journey types.
 */
package se.sj.android.peek.engineering.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import se.sj.android.peek.engineering.navigation.JourneyType
import se.sj.android.peek.engineering.navigation.Route
import se.sj.android.peek.engineering.ui.ScaffoldEngineeringModeScreen
import se.sj.android.peek.engineering.ui.SectionHeader
import se.sj.android.ui.compose.theme.SJTheme

@Composable
fun HomeScreen(navController: NavController) {
  SJTheme {
    // The same navController goes to the scaffold and to every entry.
    ScaffoldEngineeringModeScreen(title = "Peek View", navController = navController) {
      Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // The two entries below differ only in the JourneyType passed to Route.StateList.toHome.
        SectionHeader("Static state list")
        ListItem(
          headlineContent = { Text("Single segment") },
          modifier = Modifier.clickable { navController.navigate(Route.StateList.toHome(JourneyType.SingleSegment)) },
        )
        Divider()
        ListItem(
          headlineContent = { Text("Multi segment") },
          modifier = Modifier.clickable { navController.navigate(Route.StateList.toHome(JourneyType.MultiSegment)) },
        )

        // Keeps the two sections apart, while dividers separate entries within a section.
        Spacer(Modifier.height(24.dp))

        // This section mirrors the one above but builds its destinations from Route.Simulation.
        SectionHeader("Animated simulation")
        ListItem(
          headlineContent = { Text("Single segment") },
          modifier = Modifier.clickable { navController.navigate(Route.Simulation.toHome(JourneyType.SingleSegment)) },
        )
        Divider()
        ListItem(
          headlineContent = { Text("Multi segment") },
          modifier = Modifier.clickable { navController.navigate(Route.Simulation.toHome(JourneyType.MultiSegment)) },
        )
      }
    }
  }
}
