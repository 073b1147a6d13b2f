/*
 * Draws two checkout passenger composables with sample model data and callbacks that ignore their
 * inputs. PassengerInfo gets a one-passenger list whose passenger has a loyalty card but no travel
 * pass, and PassengerDetails gets a single sample passenger.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.fagus.model.shared.Passenger

internal object `ComposableSingletons$PassengerDetailsKt` {
  /**
   * Null goes to every nullable parameter, and the two-argument lambda discards both values, so
   * drawing this causes no side effects.
   */
  val lambda_1: @Composable () -> Unit = {
    PassengerInfo(
      Modifier.padding(vertical = 16.dp),
      PassengerInfoState(
        listOf(
          Passenger.preview(
            travelPass = null,
            loyaltyCard = LoyaltyCard.preview(),
          ),
        ),
        true,
        emptyList(),
        emptyList(),
      ),
      null,
      null,
      { _, _ -> },
      null,
      null,
    )
  }

  val lambda_2: @Composable () -> Unit = {
    PassengerDetails(
      Modifier.padding(vertical = 16.dp),
      PassengerDetailsState(
        Passenger.preview(),
        0,
        "Stig-Helmer",
        "Olsson",
        true,
        null,
        false,
      ),
      { _, _ -> },
      { _, _ -> },
    )
  }
}
