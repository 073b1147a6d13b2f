package se.sj.android.peek.engineering.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * The scaffold's app bar: the title and actions, with a back button that navigates up.
 */
internal class ScaffoldingScaffoldEngineeringModeScreenClosure1x1(
  private val title: String,
  private val actions: @Composable RowScope.() -> Unit,
  private val navController: NavController,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    AppBar(
      title = title,
      navigationButtonAction = { navController.navigateUp() },
      actions = actions,
    )
  }
}
