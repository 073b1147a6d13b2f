/*
 * Shows a remarks list inside a Compose navigation host, with a details screen reached by the
 * remark's id. The list is the start route "remarks" and uses a Hilt view model built from an
 * assisted factory. Clicking a remark opens its details route, closing details navigates up, and
 * the list's finish callback ends the activity.
 */
package se.sj.android.features.remarks.general

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.features.remarks.RemarkDetailsDestination
import se.sj.android.features.remarks.RemarksRoute
import se.sj.android.features.remarks.remarkDetailsScreen
import se.sj.android.sjmg.model.Remark
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class GeneralRemarksActivity : Hilt_GeneralRemarksActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Default edge-to-edge setup runs before any content exists, and the effect below then
    // overrides the status bar style.
    enableEdgeToEdge()

    setContent {
      val navController = rememberNavController()

      SJTheme {
        val isDark = isSystemInDarkTheme()
        // Re-apply a light status bar style whenever the system theme changes
        DisposableEffect(isDark) {
          // SystemBarStyle.light gives dark status bar icons over a transparent bar, even when the
          // system is in dark theme.
          enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
          )
          // There is nothing to undo here; the effect is keyed on isDark only so that the style is
          // applied again.
          onDispose {}
        }
        // The start destination must match the route string registered in remarksScreen.
        NavHost(navController = navController, startDestination = "remarks") {
          remarksScreen(this,
            onRemarkClicked = {
              remark ->
              RemarkDetailsDestination.navigate(
                navController, remark.id.toString())
            },
            onFinish = ::finish
          )
          remarkDetailsScreen (
            onClose = { navController.navigateUp() }
          )
        }
      }
    }
  }

  private fun remarksScreen(
    navGraphBuilder: NavGraphBuilder,
    onRemarkClicked: (Remark) -> Unit,
    onFinish: () -> Unit,
  ) {
    navGraphBuilder.screen("remarks") {
      val viewModel = hiltViewModel<GeneralRemarksViewModel, GeneralRemarksViewModel.Factory>(
        creationCallback = { factory -> factory.create() }
      )
      RemarksRoute(viewModel, onRemarkClicked, onFinish)
    }
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, GeneralRemarksActivity::class.java)
    }
  }
}
