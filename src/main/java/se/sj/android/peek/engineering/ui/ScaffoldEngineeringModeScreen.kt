package se.sj.android.peek.engineering.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/**
 * The engineering mode's screen: an app bar with the title, a back button and the actions, above the
 * content.
 */
@Composable
fun ScaffoldEngineeringModeScreen(
  title: String,
  navController: NavController,
  actions: @Composable RowScope.() -> Unit = {},
  content: @Composable () -> Unit,
) {
  Scaffold(
    topBar = ScaffoldingScaffoldEngineeringModeScreenClosure1x1(title, actions, navController),
  ) { padding ->
    Box(Modifier.padding(padding)) { content() }
  }
}

@Composable
fun AppBar(
  title: String,
  navigationButtonAction: () -> Unit,
  actions: @Composable RowScope.() -> Unit = {},
) {
  TopAppBar(
    title = { Text(title) },
    navigationIcon = {
      IconButton(onClick = navigationButtonAction) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
      }
    },
    actions = actions,
  )
}

@Composable
fun SettingsNavigationButton(onClick: () -> Unit = ScaffoldingSettingsNavigationButtonClosure) {
  IconButton(onClick = onClick) {
    Icon(Icons.Default.Settings, contentDescription = "Settings")
  }
}
