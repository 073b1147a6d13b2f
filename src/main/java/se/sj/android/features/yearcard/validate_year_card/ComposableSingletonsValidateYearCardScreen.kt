/*
 * Holds composable lambdas for the year card validation screen: a title and a close icon, both
 * read from string resources, and two previews of ValidateYearCardScreen. Each preview builds
 * ValidateYearCardScreenState by hand and passes no-op callbacks, so it renders without a
 * ViewModel or repository. The first preview has a loaded barcode and travel pass; the second is
 * in the loading state.
 */
package se.sj.android.features.yearcard.validate_year_card

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.nimbusds.jose.util.Base64
import okio.ByteString
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.R

// Composable content used by the year card validation screen and its previews.
object ComposableSingletonsValidateYearCardScreen {
  internal val lambda_1: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.travelPassValidationScreen_navigationTitle),
    )
  }

  /**
   * The tint follows the theme's onSurface color, so the icon changes with the active color scheme
   * instead of using a fixed color.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = stringResource(R.string.common_backNavigationAction_voice),
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  internal val lambda_3: @Composable () -> Unit = {
    ValidateYearCardScreen(
      state = ValidateYearCardScreenState(
        barcodeState = ValidateYearCardViewModel.BarcodeState.Barcode(
          barcode = ByteString.of(*Base64.from("teseagt").decode()),
          isFullscreen = false,
        ),
        isLoadingTravelPass = false,
        travelPass = TravelPassInstance.preview(
          departureStation = Station.gothenburg,
          arrivalStation = Station.stockholm,
          cardImage = TravelPassCardImage.SjGold,
          displayName = "Årskort Silver",
        ),
        isBarcodeRefreshError = false,
        showBackAction = false,
        validityDialogState = null,
      ),
      onGoBack = { },
      onBackNavigation = { },
      onShowFullscreenBarcode = { },
      onHideFullscreenBarcode = { },
    )
  }

  /**
   * Here barcodeState is Loading and isLoadingTravelPass is true, but a preview travel pass is
   * still supplied. This preview therefore shows how the screen draws while both are flagged as
   * loading.
   */
  internal val lambda_4: @Composable () -> Unit = {
    ValidateYearCardScreen(
      state = ValidateYearCardScreenState(
        barcodeState = ValidateYearCardViewModel.BarcodeState.Loading,
        isLoadingTravelPass = true,
        travelPass = TravelPassInstance.preview(
          cardImage = TravelPassCardImage.SjGold,
          displayName = "Årskort Silver",
        ),
        isBarcodeRefreshError = false,
        showBackAction = false,
        validityDialogState = null,
      ),
      onGoBack = { },
      onBackNavigation = { },
      onShowFullscreenBarcode = { },
      onHideFullscreenBarcode = { },
    )
  }
}
