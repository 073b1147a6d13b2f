/*
 * Reads a list of train timetable keys from the launching intent and shows their remarks in a
 * Compose navigation graph that starts at the "remarks" route. createIntent stores the keys as a
 * parcelable array list extra, and getTrainTimetableKeys reads them back under the same name.
 * onCreate sets the theme and the edge-to-edge bar styles, then builds the graph. Clicking a
 * remark opens the details destination by the remark's id, and closing it navigates back up.
 */
package se.sj.android.features.remarks.train

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.toArgb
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
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

/**
 * Activity to display a list of remarks pertaining to a train
 */
@AndroidEntryPoint
class TrainRemarksActivity : Hilt_TrainRemarksActivity() {
  @Suppress("unused") companion object {
    /**
     * createIntent and getTrainTimetableKeys must both use this extra name.
     */
    const val EXTRAS_TRAIN_TIMETABLE_KEYS: String = "train_timetable_keys"

    fun createIntent(
      context: Context,
      trainTimetableKeys: List<TrainTimetableKey>,
    ): Intent {
      // The keys are copied into an ArrayList because putParcelableArrayListExtra takes an
      // ArrayList of Parcelable items.
      return Intent(
        context,
        TrainRemarksActivity::class.java,
      ).putParcelableArrayListExtra(EXTRAS_TRAIN_TIMETABLE_KEYS, ArrayList(trainTimetableKeys))
    }
  }

  /**
   * Returns null when the intent, its extras or the entry is absent. API 33 and later use the
   * typed overload, and older versions use the deprecated untyped one.
   */
  private fun getTrainTimetableKeys(): List<TrainTimetableKey>? =
    if (SDK_INT >= TIRAMISU) {
      intent?.extras?.getParcelableArrayList(EXTRAS_TRAIN_TIMETABLE_KEYS, TrainTimetableKey::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent?.extras?.getParcelableArrayList(EXTRAS_TRAIN_TIMETABLE_KEYS)
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Turns on default edge-to-edge before any content is set. The effect below then replaces the
    // bar styles once the composed theme is known.
    enableEdgeToEdge()

    setContent {
      val navController = rememberNavController()
      SJTheme {
        val isDarkTheme = isSystemInDarkTheme()
        // Keyed on isDarkTheme, so the bar styles are applied again whenever the system dark mode
        // changes. The dispose block is empty because nothing needs undoing.
        DisposableEffect(isDarkTheme) {
          val transparentScrim = Color.TRANSPARENT
          // The navigation bar scrim uses the lowest surface colour, and the lambda's isDarkTheme
          // chooses between its light and dark variants.
          val lowestSurfaceFillStyle = SystemBarStyle.auto(
            lightScrim = SJPalette.surfaceContainerLowest.lightColor.toArgb(),
            darkScrim = SJPalette.surfaceContainerLowest.darkColor.toArgb(),
          ) { isDarkTheme }
          // The status bar always gets the light style with a transparent scrim, whatever the
          // theme. Only the navigation bar follows dark mode.
          enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(transparentScrim, transparentScrim),
            navigationBarStyle = lowestSurfaceFillStyle,
          )
          onDispose {}
        }
        NavHost(navController, "remarks") {
          // The remarks destination is registered only when the keys were found in the intent.
          getTrainTimetableKeys()?.let {
            remarksScreen(
              trainTimetableKeys = it,
              onRemarkClicked = { RemarkDetailsDestination.navigate(navController, it.id.toString()) },
              onFinish = ::finish,
            )
          }

          remarkDetailsScreen(
            onClose = { navController.navigateUp() },
          )
        }
      }
    }
  }

  private fun NavGraphBuilder.remarksScreen(
    trainTimetableKeys: List<TrainTimetableKey>,
    onRemarkClicked: (Remark) -> Unit,
    onFinish: () -> Unit,
  ) {
    screen("remarks") {
      // The keys only exist at runtime, so they are passed through the assisted factory when the
      // view model is first created for this destination.
      val viewModel = hiltViewModel<TrainRemarksViewModel, TrainRemarksViewModel.Factory>(
        creationCallback = { factory -> factory.create(trainTimetableKeys = trainTimetableKeys) },
      )
      RemarksRoute(viewModel, onRemarkClicked, onFinish)
    }
  }
}
