/*
 * Shows an informational card saying the journey was booked through a third party. It has a
 * heading and a body text from string resources, and is inset 16 dp at the sides and bottom.
 */
package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.shared.R
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.text.HeadingText

/** Banner shown when the booking was made through a reseller. */
@Composable
fun JourneyPurchasedThroughResellerInfoBanner(
  modifier: Modifier = Modifier
) {
  // The caller's modifier comes first in the chain, so anything it sets, such as a background,
  // also covers the 16 dp inset.
  InfoCard(
    modifier = modifier
      .padding(horizontal = 16.dp)
      .padding(bottom = 16.dp),
    severity = InfoCardDefaults.Severity.Informational,
    {
      // This lambda and the next are passed by position after named arguments, so they must keep
      // the order of InfoCard's parameters that follow severity.
      HeadingText(
        text = stringResource(R.string.trafficInfoCard_ticketScreen_thirdPartyBooking_label),
      )
    },
    {
      Text(stringResource(R.string.trafficInfoCard_ticketScreen_thirdPartyBooking_text))
    }
  )
}
