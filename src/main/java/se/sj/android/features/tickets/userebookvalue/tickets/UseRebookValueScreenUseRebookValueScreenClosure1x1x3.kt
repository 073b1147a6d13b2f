/*
 * Builds the lazy list content of the tickets screen from the current TicketsViewModel state and
 * picks one of three layouts based on the tickets list. A null list shows only the fetch button.
 * An empty list shows a full-size empty state. A non-empty list shows an optional banner, an
 * optional order-id heading, one row per ticket and bottom spacing. Every click is passed on to a
 * view-model method.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.features.tickets.userebookvalue.R
import se.sj.android.ui.compose.theme.largePadding

internal class UseRebookValueScreenUseRebookValueScreenClosure1x1x3(
    private val stateDelegate: State<TicketsViewModel.State>,
    private val viewModel: TicketsViewModel,

) : (LazyListScope) -> Unit {

    override operator fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            if (screenState.tickets == null) {
                item { FetchTicketsButton(click = { viewModel.onFetchTicketsClick() }) }
            } else if (screenState.tickets!!.isEmpty()) {
                item {
                    EmptyState(
                        modifier = Modifier
                            .fillParentMaxSize()
                            .padding(bottom = 256.dp),
                        onClick = { viewModel.onInfoBannerClick() },
                    )
                }
            } else {
                item {
                    // This banner item is always added, but it draws nothing when
                    // informationBanner is null.
                    screenState.informationBanner?.let {
                        InformationBanner(banner = it, onClick = { viewModel.onInfoBannerClick() })
                    }
                }

                // The log call runs while the list is being built, not on click or display, so it
                // fires on every invoke while a booking number is set.
                screenState.fetchingTicketBookingNumber?.let { fetchingTicketBookingNumber ->
                    viewModel.logFetchedTicketEvent()

                    item {
                        // The label string acts as a format pattern, and the booking number fills
                        // its placeholder.
                        Text(
                            text = stringResource(R.string.general_orderId_label).format(fetchingTicketBookingNumber),
                            modifier = Modifier.padding(vertical = 4.dp),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }

                val ticketList = screenState.tickets!!
                items(
                    items = ticketList,
                ) { ticket ->
                    Ticket(
                        ticket = ticket,
                        onRebookClick = { viewModel.onRebookClick(ticket.cartToken, ticket.id) },
                        onCopyBookingNumberClick = { viewModel.onShowBookingNumberDialog(ticket.orderId) },
                    )
                }

                // The fixed spacer plus the navigation-bar spacer leave room below the last
                // ticket.
                item {
                    Spacer(modifier = Modifier.height(largePadding))
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }
    }

    /**
     * This reads State.value on every access, so each use gets the latest state instead of a value
     * captured at construction.
     */
    private val screenState get() = stateDelegate.value
}
