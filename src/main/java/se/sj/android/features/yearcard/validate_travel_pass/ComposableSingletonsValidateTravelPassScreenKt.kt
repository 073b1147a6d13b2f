/*
 * Keeps fixed composable lambdas as vals, so each one is built once and reused by the travel pass
 * validation screen. They supply the navigation title, a close icon, the refresh-barcode state
 * content and a sample screen rendering.
 */
package se.sj.android.features.yearcard.validate_travel_pass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.R
import se.sj.android.features.yearcard.validate_year_card.RefreshBarcodeState

internal object ComposableSingletonsValidateTravelPassScreenKt {
  internal val lambda_1: @Composable () -> Unit = {
    Text(stringResource(R.string.travelPassValidationScreen_navigationTitle))
  }

  /**
   * A null contentDescription gives the icon no accessibility label of its own.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  /**
   * The AnimatedVisibilityScope receiver lets this lambda be passed directly as AnimatedVisibility
   * content.
   */
  internal val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
    RefreshBarcodeState()
  }

  /**
   * Renders the screen with a preview travel pass from Stockholm to Malmö and an empty callback.
   */
  internal val lambda_4: @Composable () -> Unit = {
    ValidateTravelPassScreen(
        ValidateTravelPassScreenState(
            TravelPassInstance.preview(
                origin = Station.stockholm,
                destination = Station.malmo,
            )
        ),
        {},
    )
  }
}
