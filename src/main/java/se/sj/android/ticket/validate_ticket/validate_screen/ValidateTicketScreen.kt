/*
 * Shows the tickets of one journey for validation, one pager page per segment. ValidateTicketRoute
 * gets a view model for the journey and collects its UI state. rememberScreenState turns that
 * state into a ScreenState with segments sorted by arrival, each mapped to its passengers'
 * TicketSummaryState values. ValidateTicketScreen gives one pager state to the title, the
 * SegmentPicker and the HorizontalPager, so the visible segment is the same in all three. Each
 * page lists one TicketSummary card per ticket; a card draws its Base64 barcode as an Aztec bitmap
 * and offers a details action and, when there is a PDF, a PDF action.
 */
package se.sj.android.ticket.validate_ticket.validate_screen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.zxing.aztec.encoder.Encoder
import dagger.hilt.android.EntryPointAccessors
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.common.resource_mapping.getClassAndFlexibilityName
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.TicketType
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.SegmentTicket
import se.sj.android.ticket.shared.repository.SegmentIdentifier
import se.sj.android.ticket.validate_ticket.ValidateTicketActivity
import se.sj.android.ticket.validate_ticket.ui.SegmentPicker
import se.sj.android.ticket.validate_ticket.ui.TicketSummaryState
import se.sj.android.ticket.validation.R
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.trains.presentableName
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * The tickets of one journey, a page per segment. The view model comes from the activity's
 * assisted factory, keyed on the journey.
 */
@Composable
fun ValidateTicketRoute(
    journeyIdentifier: JourneyIdentifier,
    onFinish: () -> Unit,
    onShowTicketDetails: (SegmentIdentifier) -> Unit,
) {
    // The composition's context must itself be an Activity, because the unchecked cast throws
    // otherwise; EntryPointAccessors.fromActivity needs it to reach the activity's Hilt entry
    // point for the assisted factory.
    val activity = LocalContext.current as Activity
    // Keying on the journey gives each journey its own view model in the store; the factory is
    // only used when no view model with that key exists yet, so a recomposition reuses the
    // existing one.
    val viewModel: ValidateTicketViewModel = viewModel(
        key = journeyIdentifier.toString(),
        factory = ValidateTicketViewModel.provideFactory(
            EntryPointAccessors.fromActivity(activity, ValidateTicketActivity.ViewModelFactoryProvider::class.java)
                .validateTicketViewModelFactory(),
            journeyIdentifier,
        ),
    )
    // Collection pauses while the lifecycle is below STARTED, so a screen in the background does
    // not keep pulling updates.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // A new uiState yields a new ScreenState, which recomposes the screen with the fresh segments
    // and tickets.
    ValidateTicketScreen(rememberScreenState(uiState), onFinish, onShowTicketDetails)
}

/**
 * Segments are ordered by scheduled arrival, as the view model orders them when it picks the
 * segment to start on; an unknown index starts on the first segment.
 */
@Composable
private fun rememberScreenState(uiState: ValidateTicketViewModel.UiState): ScreenState {
    // Sorting runs again only when uiState changes. Example: segments arriving at 10:40 and 08:15
    // become [08:15 segment, 10:40 segment], and page 0 is the earlier one.
    val segments = remember(uiState) { uiState.tickets.keys.sortedBy { it.arrival.time.scheduledTime } }
    // Built outside remember because asTicketSummaryState is composable (it reads string
    // resources) and remember's calculation block allows no composable calls; it is rebuilt on
    // each recomposition of this function.
    val tickets = segments.associateWith { segment ->
        uiState.tickets[segment].orEmpty().map { TicketState(it.asTicketSummaryState(), it.segmentIdentifier) }
    }
    // Routes are built in the same order as segments, so routes[i] and segments[i] describe the
    // same page. The start index maps null to 0 and clamps negatives: null → 0, -1 → 0, 2 → 2.
    return ScreenState(
        segments = segments,
        segmentRoutes = segments.map { Route(it.departure.station, it.arrival.station) },
        tickets = tickets,
        currentSegmentIndex = (uiState.currentSegmentIndex ?: 0).coerceAtLeast(0),
    )
}

/**
 * The ticket summaries of the current segment's passengers, with the segment picker above them;
 * swiping or picking moves between segments.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ValidateTicketScreen(
    state: ScreenState,
    onCloseClick: () -> Unit,
    onShowTicketDetails: (SegmentIdentifier) -> Unit,
) {
    // initialPage is read only when the pager state is first created, so a later change to
    // currentSegmentIndex does not move the pager. The page count lambda is read again, so a
    // different number of segments changes the page count.
    val pagerState = rememberPagerState(initialPage = state.currentSegmentIndex) { state.segments.size }
    Scaffold(
        topBar = {
            Column {
                // The title closure gets the same routes and pager state as the picker below it,
                // and the navigation icon closure gets the close callback.
                TopAppBar(
                    title = ValidateTicketScreenSegmentPickerTopAppBarClosure1x1x1(state.segmentRoutes, pagerState),
                    navigationIcon = ValidateTicketScreenSegmentPickerTopAppBarClosure1x1x2(onCloseClick),
                )
                // The picker gets the same pagerState as the HorizontalPager, so both read and
                // move one current page.
                SegmentPicker(segments = state.segmentRoutes, pagerState = pagerState)
            }
        },
    ) { paddingValues ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize().padding(paddingValues),
        ) { page ->
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(activityContentPadding),
                verticalArrangement = Arrangement.spacedBy(activityContentPadding),
            ) {
                // page stays below segments.size, which is the pager's page count, so the index is
                // in range. orEmpty gives an empty list for a segment with no entry in the map.
                items(state.tickets[state.segments[page]].orEmpty()) { ticket ->
                    TicketSummary(
                        summary = ticket.summary,
                        onShowDetails = { onShowTicketDetails(ticket.segmentIdentifier) },
                    )
                }
            }
        }
    }
}

/**
 * One passenger's ticket: the barcode to scan first, then who travels, when, with what and where
 * they sit. The PDF action is offered when the ticket has a PDF.
 */
@Composable
private fun TicketSummary(
    summary: TicketSummaryState,
    onShowDetails: () -> Unit,
) {
    // Read during composition because CompositionLocals cannot be read inside the non-composable
    // onClick lambda.
    val uriHandler = LocalUriHandler.current
    SJOutlinedCard(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val barcode = summary.barcode
            if (barcode != null) {
                // Decoding and encoding run once per barcode string, not on every recomposition. A
                // null bitmap, from a payload that is not Base64, skips the image but still shows
                // the rest of the card.
                val bitmap = remember(barcode) { barcode.renderAsAztecBarcode() }
                if (bitmap != null) {
                    // The bitmap has one pixel per module, so FilterQuality.None scales it up with
                    // hard edges instead of blurring it. The square aspect ratio fits the square
                    // Aztec symbol, and the white background with padding keeps a white margin
                    // around the code in any theme. Color is fully qualified because
                    // android.graphics.Color is imported for the bitmap pixels.
                    Image(
                        painter = BitmapPainter(bitmap.asImageBitmap(), filterQuality = FilterQuality.None),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .background(androidx.compose.ui.graphics.Color.White)
                            .padding(16.dp),
                    )
                }
            }
            Text(text = summary.passengerName, style = MaterialTheme.typography.titleMedium)
            Text(text = summary.passengerType, style = MaterialTheme.typography.bodyMedium)
            // The visible text is a dash-separated time range. Its semantics description replaces
            // it for screen readers with the spoken departure and arrival labels.
            Text(
                text = summary.travelTime,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.semantics { contentDescription = summary.travelTimeContentDescription },
            )
            Text(text = summary.service, style = MaterialTheme.typography.bodyMedium)
            Text(
                text = getClassAndFlexibilityName(null, summary.comfort, summary.compartmentComfort, summary.flexibility),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Seat, ticket number and Interrail reference rows appear only when the value is
            // non-null. The seat text comes from a format resource filled with the carriage and
            // then the seat number.
            summary.seat?.let { seat ->
                Text(
                    text = stringResource(R.string.validateTicket_validateTicketScreen_seat_format, seat.carriage, seat.number),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            summary.ticketNumber?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
            summary.interRailReference?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
            SJSecondaryActionButton(
                onClick = onShowDetails,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.validateTicket_validateTicketScreen_showDetailsAction),
            )
            // The PDF link is opened through the platform URI handler, which is outside this app's
            // navigation.
            summary.pdfTicketUrl?.let { url ->
                SJTertiaryActionButton(
                    onClick = { uriHandler.openUri(url) },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.general_showPdfTicket_action),
                )
            }
        }
    }
}

/**
 * The summary of one passenger's ticket on one segment. The barcode and PDF are the passenger's
 * documents for this segment, or ones not tied to a segment.
 */
@Composable
private fun SegmentTicket.asTicketSummaryState(): TicketSummaryState {
    // Shown times use actualTime, while segment ordering uses scheduledTime. Example: actual times
    // 08:17 and 10:40 give the text "08:17–10:40".
    val departureTime = segment.departure.time.actualTime.HHmm
    val arrivalTime = segment.arrival.time.actualTime.HHmm
    val documents = ticketDocuments.filter { it.segmentId == null || it.segmentId == segment.segmentIdentifier.segmentId }
    // The service text joins the service type name with the transport name plus serviceName, each
    // part only when present. Example: type "X", transport "Y", serviceName "123" → "X, Y 123"; a
    // blank serviceName gives "X, Y"; with every part missing it is "". A missing flexibility or
    // comfort falls back to Unknown. The barcode and PDF URL come from the first matching document
    // of each type, and the ticket number comes from the first required product whose passengerId
    // matches this passenger.
    return TicketSummaryState(
        travelTime = "$departureTime–$arrivalTime",
        travelTimeContentDescription = "${stringResource(R.string.travelMode_common_departureTime_voice)} $departureTime, " +
            "${stringResource(R.string.travelMode_common_arrivalTime_voice)} $arrivalTime",
        remoteItemDetail = null,
        passengerName = passenger.fullName,
        service = listOfNotNull(
            segment.serviceType?.name,
            listOfNotNull(segment.transportMethod?.presentableName(), segment.serviceName.takeIf { it.isNotBlank() })
                .joinToString(" ")
                .takeIf { it.isNotEmpty() },
        ).joinToString(", "),
        seat = seat?.seat,
        passengerType = passenger.type.name().orEmpty(),
        flexibility = segment.flexibility ?: Flexibility.Unknown,
        comfort = segment.comfort ?: Comfort.Unknown,
        compartmentComfort = segment.compartmentComfort,
        barcode = documents.firstOrNull { it.type == TicketType.Barcode }?.barcode,
        pdfTicketUrl = documents.firstOrNull { it.type == TicketType.Pdf }?.url,
        ticketNumber = segment.requiredProducts.firstOrNull { it.passengerId == passenger.id }?.ticketNumber,
        interRailReference = passenger.interRailReference,
    )
}

/**
 * The ticket barcode travels as Base64 of its payload; it is drawn as an Aztec code with 50 %
 * error correction, one pixel per module. A payload that is not Base64 gives no image.
 */
private fun String.renderAsAztecBarcode(): Bitmap? {
    // Base64.decode throws IllegalArgumentException on malformed input, and that case returns
    // null.
    val bytes = try {
        Base64.decode(this, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
        return null
    }
    // The layer count 0 lets the encoder pick the smallest symbol size that holds the bytes at the
    // minimum 50 % error correction.
    val matrix = Encoder.encode(bytes, 50, 0).matrix
    // Pixels are row-major: x = index % width, y = index / width. Example: width 15, index 17 →
    // module (2, 1). This matches the layout createBitmap expects when it is given no explicit
    // stride.
    val pixels = IntArray(matrix.width * matrix.height) { index ->
        if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}
