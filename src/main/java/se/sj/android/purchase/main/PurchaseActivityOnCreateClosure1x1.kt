/*
 * Builds the purchase activity's top-level Compose content. It first styles the system bars, then
 * nests the AEM resource, analytics and file-provider scopes around the content made from the nav
 * controller and the activity.
 */
package se.sj.android.purchase.main

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import se.sj.android.aem.ui.ProvideAemResources
import se.sj.android.fagus.analytics.logging.AnalyticsProvider
import se.sj.android.filesystem.FileProvider
import se.sj.android.filesystem.FileProviders

internal class PurchaseActivityOnCreateClosure1x1(
  private val activity: PurchaseActivity,
  private val navController: NavHostController
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    val systemUiController = rememberSystemUiController()
    // The second argument asks for dark status bar icons only in light theme, so the icons stay
    // readable over the transparent bar.
    systemUiController.setStatusBarColor(Color.Transparent, !isSystemInDarkTheme())
    systemUiController.setNavigationBarColor(MaterialTheme.colorScheme.surface)
    // Providers nest in this order, so the innermost content runs inside both the AEM resources
    // and the analytics scopes.
    ProvideAemResources(activity.aemResources) {
      AnalyticsProvider(activity.analytics) {
        FileProviders(
          FileProvider(),
          activity.fileProviderAccess,
          PurchaseActivityOnCreateClosure1x1x2x1x1(navController, activity),
        )
      }
    }
  }
}
