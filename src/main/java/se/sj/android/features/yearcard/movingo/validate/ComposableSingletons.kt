/*
 * Holds composable lambdas for the Movingo validation screen as fields of one object, each built
 * once when the object is first used. Three are small slot contents: a title text, a theme-tinted
 * close icon, and a retry column for a row-scoped slot. The fourth builds fixed sample data: a
 * payload for four participants that all support QR validation, with empty identifiers and an
 * expiry taken from the clock each time it runs. It combines that with a barcode made from decoded
 * bytes and a preview travel pass into a state that asks for the error screen, then renders
 * ValidateMovingoScreen with no-op callbacks, so its actions do nothing.
 */
package se.sj.android.features.yearcard.movingo.validate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.nimbusds.jose.util.Base64
import java.time.Instant
import okio.ByteString
import se.sj.android.features.yearcard.R
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.movingo.CreateMovingoTicket
import se.sj.android.features.yearcard.movingo.MovingoParticipant
import se.sj.android.features.yearcard.movingo.MovingoTicketBundle
import se.sj.android.features.yearcard.movingo.StoredMovingoTicketPayload

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$ValidateMovingoScreenKt` {
  /**
   * stringResource reads the string through the current composition's resources, so the title
   * follows the active locale.
   */
  internal var `lambda-1`: @Composable () -> Unit = {
    Text(stringResource(R.string.travelPassValidationScreen_navigationTitle))
  }

  /**
   * Passing null as the content description marks the icon as decorative. The tint is read from
   * the current MaterialTheme's onSurface color, so it follows the theme.
   */
  internal var `lambda-2`: @Composable () -> Unit = {
    Icon(
      Icons.Default.Close,
      null,
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  /**
   * The RowScope receiver means this lambda can only be invoked where a row scope is supplied. The
   * Column inside it stacks its children, centers them horizontally, and places them 4 dp apart.
   */
  internal var `lambda-3`: @Composable RowScope.() -> Unit = {
    Column(
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
      // The retry string serves as this icon's content description, so accessibility services
      // announce the icon with the same words as the label below it.
      Icon(
        Icons.Default.Refresh,
        stringResource(R.string.movingoMissingOperatorsCard_retryAction),
      )
      // TextAlign.Center keeps the label centered under the icon when the text wraps onto several
      // lines.
      Text(
        stringResource(R.string.movingoMissingOperatorsCard_retryAction),
        textAlign = TextAlign.Center,
      )
    }
  }

  // Sample screen with a barcode and a stored ticket for four operators
  internal var `lambda-4`: @Composable () -> Unit = {
    val payload =
      StoredMovingoTicketPayload(
        movingoId = "",
        ticket =
          CreateMovingoTicket(
            ticketBundle =
              MovingoTicketBundle(
                reference = "",
                yearCardId = "",
                mediaRefId = "",
                productionUnit = "",
                tickets = emptyList(),
              ),
            cardBound = false,
            participants =
              listOf(
                MovingoParticipant(
                  id = null,
                  name = "SL",
                  orderId = null,
                  productRef = null,
                  isGuardian = false,
                  supportsQrValidation = true,
                ),
                MovingoParticipant(
                  id = null,
                  name = "UL",
                  orderId = null,
                  productRef = null,
                  isGuardian = false,
                  supportsQrValidation = true,
                ),
                MovingoParticipant(
                  id = null,
                  name = "Mälartåg",
                  orderId = null,
                  productRef = null,
                  isGuardian = false,
                  supportsQrValidation = true,
                ),
                MovingoParticipant(
                  id = null,
                  name = "VL",
                  orderId = null,
                  productRef = null,
                  isGuardian = false,
                  supportsQrValidation = true,
                ),
              ),
          ),
        expiry = Instant.now(),
      )
    ValidateMovingoScreen(
      state =
        ValidateMovingoScreenState(
          isLoading = false,
          barcodeState =
            ValidateMovingoViewModel.BarcodeState.Barcode(
              data =
                Base64
                  .from("test")
                  .decode()
                  .let { bytes ->
                    ByteString.of(
                      data = *bytes,
                    )
                  },
              hasBreachedValidityPeriodThreshold = false,
            ),
          ticketState =
            MovingoTicketState(
              ticketNumber = null,
              storedMovingoTicketPayload = payload,
              resources = LocalContext.current.resources,
            ),
          travelPass = TravelPassInstance.preview(),
          showErrorScreen = true,
          isMissingOperatorsErrorScreen = false,
          loginStatus = null,
        ),
      onErrorScreenDismiss = {},
      onRefreshBarcode = {},
      onVisitPressed = {},
    )
  }
}
