/*
 * Shows one modal screen of operator information. It is started through createIntent with a flag
 * that onCreate reads back and passes to OperatorInfoRoute as showInfo. The content is a NavHost
 * with one destination, wrapped in SJTheme, and navigating up from the modal finishes the
 * activity. The nested entry-point interface and the Context extension let composables get the
 * TravelInfoViewModel factory from Hilt, and this works only when that Context is this activity.
 */
package se.sj.android.purchase.resplus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.purchase.resplus.travel_info.OperatorInfoRoute
import se.sj.android.purchase.resplus.travel_info.TravelInfoViewModel
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class OperatorInfoActivity : Hilt_OperatorInfoActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    val extras = intent.extras
    // If there are no extras, setContent is never called and no content is set.
    if (extras != null) {
      // A missing key reads as false.
      val isResplus = extras.getBoolean(IS_RESPLUS)
      setContent {
        val navController = rememberNavController()
        SJTheme {
          val darkTheme = isSystemInDarkTheme()
          // Re-apply the system bar styles whenever the system theme changes
          DisposableEffect(darkTheme) {
            // The status bar gets a transparent colour (0) in both themes. The navigation bar uses
            // the palette's lowest surface container colour for light or dark. The lambdas choose
            // the dark variant from the current theme.
            enableEdgeToEdge(
              SystemBarStyle.auto(0, 0) { darkTheme },
              SystemBarStyle.auto(
                SJPalette.surfaceContainerLowest.lightColor.toArgb(),
                SJPalette.surfaceContainerLowest.darkColor.toArgb(),
              ) { darkTheme },
            )
            onDispose {}
          }
          NavHost(navController = navController, startDestination = "purchase/operatorInfo") {
            operatorInfoModal(onNavigateUp = this@OperatorInfoActivity::finish, isResplus)
          }
        }
      }
    }
  }

  /**
   * The route string must match the NavHost startDestination, or the host has no screen to open.
   */
  private fun NavGraphBuilder.operatorInfoModal(onNavigateUp: () -> Unit, isResplus: Boolean) {
    modalScreen("purchase/operatorInfo") {
      OperatorInfoRoute(onNavigateUp = onNavigateUp, showInfo = isResplus)
    }
  }

  companion object {
    private const val IS_RESPLUS = "IS_RESPLUS"

    fun createIntent(context: Context, isResplus: Boolean): Intent =
      Intent(context, OperatorInfoActivity::class.java).putExtra(IS_RESPLUS, isResplus)
  }

  interface ViewModelFactoryProvider {
    fun travelInfoViewModelFactory(): TravelInfoViewModel.Factory
  }
}

val Context.viewModelFactoryProvider: OperatorInfoActivity.ViewModelFactoryProvider
  get() = EntryPointAccessors.fromActivity(this as OperatorInfoActivity)
