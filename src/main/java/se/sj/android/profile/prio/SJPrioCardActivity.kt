/*
 * Hosts the prio card screen in a standalone activity that draws edge to edge and keeps the status
 * bar icons matched to the system dark theme. It mounts a single-destination navigation graph
 * whose up action finishes the activity. Callers start it through the companion's intent factory.
 */
package se.sj.android.profile.prio

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class SJPrioCardActivity : Hilt_SJPrioCardActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContent {
      val navController = rememberNavController()

      SJTheme {
        val darkTheme = isSystemInDarkTheme()
        // Reapplies the transparent status bar style whenever the dark theme flips, and the lambda
        // reports the current theme so the icon colours follow it.
        DisposableEffect(darkTheme) {
          enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { darkTheme },
          )
          onDispose { }
        }

        NavHost(navController = navController, startDestination = SJPrioCardDestination.route) {
          // Navigating up closes the activity, since the graph holds no other destination to pop
          // back to.
          sjPrioCardScreen(this, this@SJPrioCardActivity::finish)
        }
      }
    }
  }

  private fun sjPrioCardScreen(
    navGraphBuilder: NavGraphBuilder,
    onNavigateUp: () -> Unit,
  ) {
    navGraphBuilder.screen(SJPrioCardDestination.route) {
      PrioCardRoute(onNavigateUp = onNavigateUp)
    }
  }

  companion object {
    fun createIntent(context: Context): Intent =
      Intent(context, SJPrioCardActivity::class.java)
  }
}
