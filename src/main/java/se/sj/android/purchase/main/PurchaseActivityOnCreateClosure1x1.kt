package se.sj.android.purchase.main

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

import se.sj.android.aem.ui.AemResources
import se.sj.android.aem.ui.ProvideAemResources
import se.sj.android.fagus.analytics.logging.AnalyticsProvider
import se.sj.android.filesystem.FileProvider
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.filesystem.FileProviders
import se.sj.android.purchase.common.analytics.PurchaseAnalytics
import se.sj.android.ui.compose.components.system.rememberSystemUiController

/**
 * Root content of the purchase activity: sets system bar colours, then nests AEM resources,
 * analytics and file providers around the navigation content, in that order, so inner screens can
 * read all three.
 */
internal class PurchaseActivityOnCreateClosure1x1(
  private val activity: PurchaseActivity,
  private val navController: NavHostController
) : Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Skip the group when nothing changed and the composer allows skipping
    if ((`$changed` and 0b1011) != 0b0010 || !`$composer`.skipping) {
      // Replace group keeps the system bar setup's remembered state in its own slot, separate from
      // the provider tree that follows.
      `$composer`.startReplaceGroup(1022306435)
      val systemUiController = rememberSystemUiController(null, `$composer`, 0, 1)
      // Dark status bar icons only in light theme; in dark theme the icons are light over the
      // transparent bar.
      systemUiController.setStatusBarColor(Color.Transparent, !isSystemInDarkTheme(`$composer`, 0))
      // Navigation bar follows the theme surface colour, so it changes whenever the colour scheme
      // does.
      systemUiController.setNavigationBarColor(
          MaterialTheme.getColorScheme(`$composer`, MaterialTheme.`$stable`).surface)
      `$composer`.endReplaceGroup()
      // Each nested lambda checks its own changed bits, so an unchanged level skips without
      // recomposing the levels inside it.
      ProvideAemResources(activity.aemResources, rememberComposableLambda(-1558948278, true,
          { composer1: Composer, changed1: Int ->
            if ((changed1 and 0b1011) != 0b0010 || !composer1.skipping) {
              AnalyticsProvider(activity.analytics, rememberComposableLambda(1845533215, true,
                  { composer2: Composer, changed2: Int ->
                    if ((changed2 and 0b1011) != 0b0010 || !composer2.skipping) {
                      FileProviders(FileProvider(), activity.fileProviderAccess, rememberComposableLambda(1536588920,
                          true, PurchaseActivityOnCreateClosure1x1x2x1x1(navController, activity), composer2, 54),
                          composer2, FileProvider.`$stable` or 0x180 or (FileProviderAccess.`$stable` shl 3))
                    }
                    else {
                      // Nothing changed at this level, so the file provider subtree is left as it
                      // was.
                      composer2.skipToGroupEnd()
                    }
                  }, composer1, 54), composer1, PurchaseAnalytics.`$stable` or 0x30)
            }
            else {
              composer1.skipToGroupEnd()
            }
          }, `$composer`, 54), `$composer`, AemResources.`$stable` or 0x30)
    }
    else {
      `$composer`.skipToGroupEnd()
    }
  }
}
