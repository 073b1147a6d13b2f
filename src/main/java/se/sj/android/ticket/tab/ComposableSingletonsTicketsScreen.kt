/*
 * Stores eight composable lambdas as fields of a single object. The first six are small pieces of
 * the tickets screen: the collapsing toolbar title, an add icon, the banner shown when traffic
 * info is down, the empty-tickets state, and a heading and body text for the card shown when there
 * is no traffic info. The last two render the whole TicketsScreen from fixed preview states. Each
 * lambda is typed with the receiver scope its content needs.
 */
package se.sj.android.ticket.tab

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ticket.tab.ui.TicketsEmptyState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Each field is an internal val with a receiver type, so it can only be invoked inside that scope.
 * For example, a LazyItemScope lambda can only run as a lazy list item.
 */
object ComposableSingletonsTicketsScreenKt {
  /**
   * The title is looked up through stringResource each time this composes, so it follows the
   * current configuration's language.
   */
  internal val `lambda-1`: @Composable CollapsingToolbarScope.() -> Unit = {
    CollapsingToolbar(
      title = stringResource(R.string.ticket_ticketScreen_title),
    )
  }

  /**
   * contentDescription is null, so screen readers announce nothing for this icon. Its size is
   * fixed at 24.dp.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.size(24.dp))
  }

  /**
   * The two padding calls add up: activityContentPadding below and on the left and right, and no
   * padding on top.
   */
  internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
    TrafficInfoIsDownBanner(
      modifier = Modifier
        .padding(bottom = activityContentPadding)
        .padding(horizontal = activityContentPadding),
    )
  }

  /**
   * This list item takes no arguments, so the empty state gets no data or callbacks from the
   * screen.
   */
  internal val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
    TicketsEmptyState()
  }

  /**
   * This heading pairs with lambda-6. Both have a ColumnScope receiver, so they are meant to be
   * placed inside the same column of the no-traffic-info card.
   */
  internal val `lambda-5`: @Composable ColumnScope.() -> Unit = {
    HeadingText(text = stringResource(R.string.tickets_ticketScreen_trafficInfoCard_noTrafficInfoTitle))
  }

  /**
   * This description text goes under the heading from lambda-5 and is also resolved from string
   * resources at composition time.
   */
  internal val `lambda-6`: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(R.string.tickets_ticketScreen_trafficInfoCard_noTrafficInfoDescription))
  }

  /**
   * Preview with one ticket plus two travel passes, so tickets and passes render together in one
   * preview.
   */
  internal val `lambda-7`: @Composable () -> Unit = {
    TicketsScreen(
      state = TicketsScreenState(
        trafficInfoIsUp = true,
        isRefreshing = false,
        isLoading = false,
        tickets = listOf(TicketState.preview()),
        hasUsedTickets = false,
        travelPasses = listOf(TravelPass.preview(), TravelPass.preview()),
        errorDialog = null,
      ),
      onDownloadTicket = { },
      ticketClickListener = previewTicketClickListener,
      onRefreshTickets = { },
      onShowUsedTickets = { },
      onShowTravelPassDetails = { },
      onPurchaseTicketWithTravelPass = { },
      onRenewTravelPass = { },
      onShowTrafficInfo = { _, _ -> },
      onShowTravelMode = { _, _ -> },
      onShowMovingoBarcode = { },
      onShowValidateTravelPass = { },
      onShowValidateYearCard = { },
      onDismissDialog = { },
      onContactCustomerService = { },
      onShowAboutTravelAssistance = { },
    )
  }

  /**
   * Preview with no tickets or passes, a different state from the one in lambda-7; every callback
   * is a no-op.
   */
  internal val `lambda-8`: @Composable () -> Unit = {
    TicketsScreen(
      state = TicketsScreenState(
        trafficInfoIsUp = true,
        isRefreshing = false,
        isLoading = false,
        tickets = emptyList(),
        hasUsedTickets = false,
        travelPasses = emptyList(),
        errorDialog = null,
      ),
      onDownloadTicket = { },
      ticketClickListener = previewTicketClickListener,
      onRefreshTickets = { },
      onShowUsedTickets = { },
      onShowTravelPassDetails = { },
      onPurchaseTicketWithTravelPass = { },
      onRenewTravelPass = { },
      onShowTrafficInfo = { _, _ -> },
      onShowTravelMode = { _, _ -> },
      onShowMovingoBarcode = { },
      onShowValidateTravelPass = { },
      onShowValidateYearCard = { },
      onDismissDialog = { },
      onContactCustomerService = { },
      onShowAboutTravelAssistance = { },
    )
  }
}
