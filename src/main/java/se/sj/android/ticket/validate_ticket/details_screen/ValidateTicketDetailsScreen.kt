/*
 * Shows the details of one passenger's ticket on one segment. ValidateTicketDetailsRoute builds
 * ValidateTicketDetailsViewModel through the assisted factory reached from
 * ValidateTicketActivity's entry point. It then collects the view model's StateFlow of
 * SegmentTicket from JourneyRepository and turns the ticket into a TicketState with asTicketState.
 * ValidateTicketDetailsScreen lays that state out as a LazyColumn of row closures, under a top app
 * bar whose navigation closure receives onCloseClick.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.SegmentIdentifier
import se.sj.android.ticket.shared.repository.SegmentTicket
import se.sj.android.ticket.validate_ticket.ValidateTicketActivity
import se.sj.android.ticket.validation.R
import se.sj.android.ui.compose.components.trains.presentableName
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Holds the ticket of one passenger on one segment, as the journey repository stores it; null
 * until the repository has emitted, or when no such ticket exists.
 */
class ValidateTicketDetailsViewModel @AssistedInject constructor(
    @Assisted identifier: SegmentIdentifier,
    journeyRepository: JourneyRepository,
) : ViewModel() {

    /**
     * The caller supplies the segment identifier at creation; JourneyRepository comes from the
     * dependency graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(identifier: SegmentIdentifier): ValidateTicketDetailsViewModel
    }

    /**
     * WhileSubscribed(5_000) keeps the repository flow running for five seconds after the last
     * collector leaves, so a rotation reuses it. Longer absences stop the flow, and the last value
     * stays cached for the next collector.
     */
    val segmentTicket: StateFlow<SegmentTicket?> = journeyRepository.findSegmentTicket(identifier)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
}

/**
 * The details of one passenger's ticket on one segment. The view model comes from the activity's
 * assisted factory, keyed on the segment identifier; nothing is shown until the ticket is found.
 */
@Composable
fun ValidateTicketDetailsRoute(
    segmentIdentifier: SegmentIdentifier,
    onNavigateUp: () -> Unit,
) {
    // Needs the composition to be hosted directly by an Activity; a wrapped context would fail
    // this cast.
    val activity = LocalContext.current as Activity
    // The key separates view models of different segments in the same store. Opening a second
    // segment yields a new instance, while the same identifier string returns the existing one
    // without calling the factory.
    val viewModel: ValidateTicketDetailsViewModel = viewModel(
        key = segmentIdentifier.toString(),
        factory = object : ViewModelProvider.Factory {
            // modelClass is ignored; the cast holds because this factory object is built for, and
            // passed only to, this one viewModel request.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                EntryPointAccessors.fromActivity(activity, ValidateTicketActivity.ViewModelFactoryProvider::class.java)
                    .validateTicketDetailsViewModelFactory()
                    .create(segmentIdentifier) as T
        },
    )
    // Collected only while the lifecycle is at least STARTED, which lets WhileSubscribed stop the
    // upstream flow in the background.
    val segmentTicket by viewModel.segmentTicket.collectAsStateWithLifecycle()
    // Returning here composes no Scaffold at all, so even the top bar and its navigation closure
    // are absent until a ticket arrives.
    val ticket = segmentTicket ?: return
    // A passenger type without a mapped name gives an empty category string.
    val passengerCategory = ticket.passenger.type.name().orEmpty()
    // Rebuilt only when the ticket or the category text changes, not on every recomposition.
    val state = remember(ticket, passengerCategory) { ticket.asTicketState(passengerCategory) }

    ValidateTicketDetailsScreen(state, onNavigateUp)
}

/**
 * A passenger's ticket details, one titled row per fact. Rows without a value are left out:
 * interrail, flexibility, add-ons, discounts, the service name and the ticket number.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ValidateTicketDetailsScreen(
    ticket: TicketState,
    onCloseClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure1x1(ticket),
                navigationIcon = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure1x2(onCloseClick),
            )
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(vertical = activityContentPadding),
        ) {
            // This row, like every other item call not wrapped in a condition, always appears,
            // whatever the ticket holds.
            item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x1(ticket))
            ticket.interRailReference?.let { reference ->
                item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x2x1(reference))
            }
            item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x3(ticket))
            // asTicketState fills externalProductLabel only for an OTHER_ONLY segment, so exactly
            // one of these two rows appears. An OTHER_ONLY segment with a label gets this row; any
            // other segment, or one whose label is still null, gets the row below.
            if (ticket.externalProductLabel != null) {
                item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x4(ticket))
            } else {
                item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x5(ticket))
            }
            ticket.flexibility?.let { flexibility ->
                item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x6x1(flexibility))
            }
            if (ticket.additionalProducts.isNotEmpty()) {
                item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x7(ticket))
            }
            if (ticket.discounts.isNotEmpty()) {
                item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x8(ticket))
            }
            item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x9x1(ticket))
            // The service row gets both the method and the ticket, and is skipped when the segment
            // has no transport method.
            ticket.transportMethod?.let { transportMethod ->
                item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x9x2(transportMethod, ticket))
            }
            item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x10(ticket))
            // The number comes from the first required product belonging to this passenger; with
            // none, the row is left out.
            ticket.ticketNumber?.let { ticketNumber ->
                item(content = ValidateTicketDetailsScreenValidateTicketDetailsScreenClosure2x1x11x1(ticketNumber))
            }
        }
    }
}

/** One row of the details list: a small title above its value, with a divider below. */
@Composable
internal fun DetailsItem(
    title: String,
    content: String?,
) {
    // spacedBy(4.dp) applies between all three children, so the divider sits 4 + 12 = 16 dp below
    // the value and 12 dp above the next row's title.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = activityContentPadding),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // A null value still draws the row, with its title and an empty line; callers that want no
        // row must skip the call.
        Text(text = content.orEmpty(), style = MaterialTheme.typography.bodyLarge)
        HorizontalDivider(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp))
    }
}

/** The ticket number row; the number is spaced out for screen readers by its own text. */
@Composable
internal fun TicketNumberItem(ticketNumber: String) {
    DetailsItem(
        title = stringResource(R.string.registerPoints_ticketNumberDescription),
        content = ticketNumber,
    )
}

/** Title of the service name row: the train number for a train, otherwise the means of travel. */
@Composable
internal fun TransportMethod.serviceNameTitle(): String = when (this) {
    // Train gets the fixed train-number label; every other TransportMethod uses its
    // presentableName() as the title.
    TransportMethod.Train -> stringResource(R.string.tickets_trainNumber_label)
    else -> presentableName()
}

/**
 * The details shown for a segment ticket. For a segment run only by other operators, their
 * product name is shown in place of the SJ class.
 */
private fun SegmentTicket.asTicketState(passengerCategory: String) = TicketState(
    segmentId = segmentIdentifier.segmentId,
    passengerId = passenger.id,
    passengerName = passenger.name,
    passengerCategory = passengerCategory,
    route = Route(segment.departure.station, segment.arrival.station),
    departureDateTime = segment.departure.time.scheduledTime,
    arrivalDateTime = segment.arrival.time.scheduledTime,
    serviceName = segment.serviceName,
    serviceType = segment.serviceType ?: ServiceType.unknown,
    transportMethod = segment.transportMethod,
    seat = seat?.seat,
    seatProperties = seat?.seatProperties.orEmpty(),
    comfort = segment.comfort,
    compartmentComfort = segment.compartmentComfort,
    flexibility = segment.flexibility,
    discounts = travelPassDiscounts.map { Discount(it.name, it.amount) },
    additionalProducts = additionalProducts.map { AdditionalProduct(it.passengerId, it.name, it.addonType) },
    ticketNumber = segment.requiredProducts.firstOrNull { it.passengerId == passenger.id }?.ticketNumber,
    interRailReference = passenger.interRailReference,
    externalProductLabel = segment.productName.takeIf { segment.producer == Producer.OTHER_ONLY },
)
