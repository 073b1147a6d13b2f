/*
 * Renders one departure's summary as a composable lambda. A box holds a row with the passengers'
 * avatars and a traveller label, and it is held at least one headline line tall. The required
 * price is shown after the box. All content comes from DepartureSummaryState, and hasPriceChange
 * only decides whether the price appears.
 */
package se.sj.android.purchase.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.purchase.common.ui.asAvatarState
import se.sj.android.purchase.overview.R
import se.sj.android.ui.compose.components.avatar.Avatars

/**
 * hasPriceChange is nullable, and the price check below treats null the same as false.
 */
internal class DepartureOverviewDepartureSummaryClosure1x2(
  private val state: DepartureSummaryState,
  private val hasPriceChange: Boolean?,
) : @Composable () -> Unit {
  @Composable
  public override fun invoke() {
    Box(contentAlignment = Alignment.CenterStart) {
      Row(
        modifier = Modifier.padding(end = 8f.dp),
        horizontalArrangement = Arrangement.spacedBy(8f.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Keyed on state.passengers, so the avatar list is rebuilt only when an unequal passenger
        // list arrives, not on every recomposition.
        val list = remember(state.passengers) {
          state.passengers.map(Passenger::asAvatarState)
        }
        Avatars(avatars = list)
        Text(
          text = if (state.passengers.size > 1) {
              pluralStringResource(
                R.plurals.common_traveller_count_format,
                state.numberOfPassengers,
                state.numberOfPassengers,
              )
          } else {
            // For one passenger the full name is shown, and passengers must be non-empty here
            // because first() throws otherwise. If the name is null, the plural form is picked by
            // numberOfPassengers while 1 is formatted in.
            state.passengers.first().fullName
              ?: pluralStringResource(
                R.plurals.common_traveller_count_format,
                state.numberOfPassengers,
                1,
              )
          },
          style = MaterialTheme.typography.bodyLarge,
        )
      }
      // Invisible text giving the box the height of a headline line
      Text(
        text = "A",
        modifier = Modifier.alpha(0.0f),
        style = MaterialTheme.typography.headlineLarge,
      )
    }
    // The price is left out for rebookings and when hasPriceChange is true.
    if (!state.isRebook && hasPriceChange != true) {
      Text(
        text = state.requiredPrice.formatForSwedishLocale(),
        modifier = Modifier.semantics {
          // Screen readers announce priceContentDescription instead of the formatted price text.
          contentDescription = state.priceContentDescription
        },
        textAlign = TextAlign.End,
        style = MaterialTheme.typography.headlineLarge,
      )
    }
  }
}
