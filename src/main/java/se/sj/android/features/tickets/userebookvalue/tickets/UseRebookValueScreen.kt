/*
 * Renders a Jetpack Compose screen that lists tickets and lets the user rebook one or copy its
 * booking number. UseRebookValueScreen collects TicketsViewModel state for as long as the
 * lifecycle allows and builds a scaffold with a toolbar, a FAB and content. It then shows at most
 * one alert dialog, picked from the state's dialogState. Each Ticket card owns its overflow-menu
 * open flag and passes it to RebookTicketCardSettings. The copy dialog writes the order id to the
 * clipboard, shows a toast and then calls its dismiss callback, in that order.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import dagger.Lazy
import java.time.LocalDate
import se.sj.android.features.tickets.userebookvalue.R
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.theme.ExtendedFabTheme
import se.sj.android.ui.compose.theme.InfoBannerTheme
import se.sj.android.ui.compose.theme.SJTheme
import se.sj.android.ui.TicketDividerDrawable
import se.sj.android.util.formattedRelativeDate
import se.sj.android.util.showCenteredToast

/**
 * Reads all screen state from the view model and sends each user action back to it, so every
 * dialog opens or closes only through changes to viewModel.state.
 */
@Composable
fun UseRebookValueScreen(
    viewModel: TicketsViewModel,
    clipboardManager: Lazy<ClipboardManager>
) {
    // DEFAULT is shown until the first emission, and collection pauses while the lifecycle is
    // below its active state. The State holder is kept here rather than only its value so it can
    // be handed to the content builder, which can then read the latest value when it recomposes.
    val stateDelegate = viewModel.state.collectAsStateWithLifecycle(TicketsViewModel.State.DEFAULT)
    val state by stateDelegate
    Surface {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The FAB and content slots come from the view model, and the content also gets
            // stateDelegate, so the list reads state from the same source as the dialogs below.
            SJLazyScaffold(
                toolbar = {
                    CollapsingToolbar(
                        title = stringResource(R.string.use_rebook_value_title),
                        navigationIcon = {
                            IconButton(onClick = { viewModel.onCloseClick() }) {
                                // The close button gives no local feedback. It only reports the
                                // click, and the view model decides what happens next.
                                Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.general_close_voice))
                            }
                        },
                    )
                },
                fab = UseRebookValueScreenUseRebookValueScreenClosure1x1x2(viewModel),
                content = UseRebookValueScreenUseRebookValueScreenClosure1x1x3(stateDelegate, viewModel)
            )
        }
    }

    // Copying the property into a local val lets the is-checks below smart-cast it, which gives
    // access to orderId. A smart cast is not possible on a property read through a delegate.
    val dialogState = state.dialogState

    // Only one dialog can show, and any other dialogState, including null, shows none. Both
    // dialogs dismiss through the same view-model call, so that call must clear whichever dialog
    // is active.
    if (dialogState is TicketsViewModel.DialogState.CopyBookingNumber) {
        CopyBookingNumberAlertDialog(
            clipboardManager = clipboardManager,
            orderId = dialogState.orderId,
            onDismissCopyBookingNumberClick = {
                viewModel.onDismissBookingNumberDialog()
            }
        )
    } else if (dialogState is TicketsViewModel.DialogState.MissingRebookValue) {
        // Confirming and dismissing from outside both go through the same handler, which clears
        // the dialog state.
        MissingRebookValueAlertDialog(
            onClick = {
                viewModel.onDismissBookingNumberDialog()
            }
        )
    }
}

/**
 * The container and content colours are read inside ExtendedFabTheme, so they come from that
 * theme's colour scheme rather than the surrounding one. The no-op default click lets the preview
 * render it without a handler.
 */
@Composable
internal fun FetchTicketsButton(
    modifier: Modifier = Modifier,
    click: () -> Unit = {}
) {
    ExtendedFabTheme {
        ExtendedFloatingActionButton(
            modifier = modifier,
            text = { Text(stringResource(R.string.tickets_noTickets_fetchTickets_button)) },
            icon = { Icon(painter = painterResource(R.drawable.ic_search), contentDescription = null) },
            onClick = click,
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer
        )
    }
}

/**
 * Sample state with one ticket and two travellers. TravellerInfo would render "Erik Exempelsson +
 * 1" for it, and the last three positional arguments are passed as null.
 */
private val PREVIEW_STATE = TicketsViewModel.State(
    tickets = listOf(
        TicketsViewModel.Ticket(
            departureStation = "Stockholm",
            arrivalStation = "Göteborg",
            departureDate = LocalDate.parse("2021-05-09"),
            daysLeft = 5,
            travellers = listOf(
                TicketsViewModel.Traveller(
                    firstName = "Erik",
                    lastName = "Exempelsson"
                ),
                TicketsViewModel.Traveller(
                    firstName = "Anna",
                    lastName = "Exempelsson"
                )
            ),
            cartToken = "12345",
            id = "12345",
            disrupted = false,
            orderId = "12345"
        )
    ),
    null,
    null,
    null
)

/**
 * Lays out one ticket card. The top part shows the route and travellers, with the menu overlaid in
 * the top-right corner. The bottom part shows a divider, the date, the rebook status and the
 * rebook button. Callbacks default to no-ops so the card can render on its own.
 */
@Composable
internal fun Ticket(
    ticket: TicketsViewModel.Ticket,
    modifier: Modifier = Modifier,
    onRebookClick: () -> Unit = {},
    onCopyBookingNumberClick: () -> Unit = {}
) {
    // The menu flag is remembered per Ticket call, so it survives recomposition but resets
    // whenever this card leaves the composition.
    val showMenu = remember { mutableStateOf(false) }
    ElevatedCard(
        modifier = modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The 80.dp end padding keeps long station or traveller text out of the area
                // covered by the overflow button, which sits in the same Box.
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 80.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(
                        space = 8.dp
                    )
                ) {
                    JourneyStationInfo(ticket = ticket)
                    TravellerInfo(
                        travellers = ticket.travellers,
                    )
                }
                // Placed after the text column in the Box, so it is drawn on top of that column
                // and pinned to the top-right corner.
                RebookTicketCardSettings(
                    modifier = Modifier.align(Alignment.TopEnd).padding(
                        top = 8.dp,
                        end = 8.dp
                    ),
                    ticket = ticket,
                    showMenu = showMenu,
                    onCopyBookingNumberClick = onCopyBookingNumberClick
                )
            }
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(
                    space = 16.dp
                )
            ) {
                TicketDivider()
                JourneyDateInfo(
                    departureDate = ticket.departureDate
                )
                JourneyRebookStatus(
                    ticket = ticket
                )
                // The spoken description gets the route in the same "departure - arrival" form as
                // the visible heading, so screen readers can tell apart the rebook buttons of
                // different cards.
                SJPrimaryActionButton(
                    onClick = onRebookClick,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.tickets_rebookTicket_action),
                    contentDescription = stringResource(R.string.tickets_rebookTicket_action_voice_format, "${ticket.departureStation} - ${ticket.arrivalStation}")
                )
            }
        }
    }
}

/**
 * The overflow menu for a card. Its open state lives in the caller's MutableState, so both the
 * caller and this composable can open or close it.
 */
@Composable
fun RebookTicketCardSettings(
    modifier: Modifier = Modifier,
    ticket: TicketsViewModel.Ticket,
    showMenu: MutableState<Boolean>,
    onCopyBookingNumberClick: () -> Unit = {}
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Toggling means a second tap on the button closes a menu that is already open.
        IconButton(
            onClick = { showMenu.value = !showMenu.value },
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = stringResource(R.string.tickets_menu_voice_format, "${ticket.departureStation} - ${ticket.arrivalStation}")
            )
        }
        // Reading showMenu.value here subscribes the menu to the flag, so any write to it
        // recomposes the menu open or closed.
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false }
        ) {
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.tickets_menu_copyBookingNumber)) },
                onClick = remember(showMenu, onCopyBookingNumberClick) {
                    {
                        showMenu.value = false
                        onCopyBookingNumberClick()
                    }
                }
            )
        }
    }
}

/**
 * The clipboard service is held lazily and resolved only when the copy button is pressed. If
 * clipboardManager is null, nothing is copied, but the toast and dismissal still happen.
 */
@Composable
fun CopyBookingNumberAlertDialog(
    clipboardManager: Lazy<ClipboardManager>?,
    orderId: String,
    onDismissCopyBookingNumberClick: () -> Unit = {}
) {
    // The label and the context are read during composition because stringResource and
    // LocalContext cannot be used inside the click lambda.
    val orderIdLabel = stringResource(R.string.general_orderId_label)
    val context = LocalContext.current
    // The confirm action copies the order id under the orderIdLabel label, shows a short centred
    // toast and then dismisses. The close button, a tap outside and the back key only dismiss.
    AlertDialog(
        confirmButton = {
            TextButton(
                onClick = {
                    clipboardManager?.get()?.setPrimaryClip(ClipData.newPlainText(orderIdLabel, orderId))
                    context.showCenteredToast(R.string.general_textCopied_label, Toast.LENGTH_SHORT)
                    onDismissCopyBookingNumberClick()
                }
            ) {
                Text(stringResource(R.string.tickets_menu_copyBookingNumber))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismissCopyBookingNumberClick
            ) {
                Text(stringResource(R.string.general_close_button))
            }
        },
        onDismissRequest = onDismissCopyBookingNumberClick,
        title = {
            Text(text = stringResource(id = R.string.login_orderId_hint))
        },
        text = {
            Text(
                text = orderId,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    )
}

/**
 * A one-button information dialog. Confirming and dismissing from outside both call onClick, so
 * the caller gets the same signal either way.
 */
@Composable
fun MissingRebookValueAlertDialog(
    onClick: () -> Unit = {}
) {
    AlertDialog(
        confirmButton = {
            TextButton(
                onClick = onClick
            ) {
                Text(stringResource(R.string.rebook_ticket_info_confirm_button))
            }
        },
        onDismissRequest = onClick,
        title = { Text(stringResource(R.string.rebook_ticket_info_dialog_title)) },
        text = {
            Text(
                text = stringResource(R.string.rebook_ticket_info_dialog_text)
            )
        }
    )
}

/**
 * Uses the same "departure - arrival" text that the card builds for its spoken descriptions.
 */
@Composable
fun JourneyStationInfo(
    modifier: Modifier = Modifier,
    ticket: TicketsViewModel.Ticket
) {
    Text(
        modifier = modifier,
        style = MaterialTheme.typography.headlineSmall,
        text = "${ticket.departureStation} - ${ticket.arrivalStation}"
    )
}

/**
 * Shows the first traveller's full name plus the number of others, so three travellers give "First
 * Last + 2" and one gives just the name. Requires a non-empty list, because first() throws on an
 * empty one.
 */
@Composable
fun TravellerInfo(
    modifier: Modifier = Modifier,
    travellers: List<TicketsViewModel.Traveller>
) {
    Text(
        modifier = modifier,
        text = travellers.first().run {
            "$firstName $lastName${
                when (travellers.size > 1) {
                    true -> " + ${travellers.size - 1}"
                    false -> ""
                }
            }"
        },
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Draws a full-width divider 4.dp tall using TicketDividerDrawable in the fireRed colour resource.
 */
@Composable
fun TicketDivider() {
    val modifier = Modifier
        .fillMaxWidth()
        .height(4.dp)
    val context = LocalContext.current
    // The colour is resolved from the context as an ARGB int, because the drawable takes a raw
    // colour rather than a Compose Color.
    val dividerColor = LocalContext.current.getColor(R.color.fireRed)
    Image(
        modifier = modifier,
        painter = rememberDrawablePainter(
            drawable = TicketDividerDrawable(
                context,
                dividerColor
            )
        ),
        contentDescription = null
    )
}

/**
 * SpaceBetween puts the relative departure date at the start and the cancelled label at the end of
 * the same row.
 */
@Composable
fun JourneyDateInfo(
    departureDate: LocalDate
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(departureDate.formattedRelativeDate(LocalContext.current))
        Text(text = stringResource(R.string.ticket_cancelled_text))
    }
}

/**
 * Shows a rebookable heading and a days-left line. The line is pluralised by ticket.daysLeft and
 * turns to the error colour when few days remain.
 */
@Composable
fun JourneyRebookStatus(
    modifier: Modifier = Modifier,
    ticket: TicketsViewModel.Ticket
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.tickets_rebookable_title),
            style = MaterialTheme.typography.titleMedium
        )
        val context = LocalContext.current
        // daysLeft is passed twice, once to pick the plural form and once as the format argument
        // that fills the number into the text.
        val daysLeftText = context.resources.getQuantityString(
            R.plurals.ticket_segment_days_left,
            ticket.daysLeft,
            ticket.daysLeft
        )
        Text(
            text = daysLeftText,
            color = if (ticket.daysLeft <= 14) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Shows a banner as a flat, rounded card. The whole text column is the click target, so a tap
 * anywhere on the title, message or read-more line calls onClick.
 */
@Composable
internal fun InformationBanner(
    modifier: Modifier = Modifier,
    banner: InformationBanner,
    onClick: () -> Unit
) {
    InfoBannerTheme {
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.secondaryContainer,
                contentColor = MaterialTheme.colorScheme.onSurface
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp
            ),
            content = {
                Column(
                    modifier = Modifier.clickable(onClick = onClick).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(text = banner.title, style = MaterialTheme.typography.titleMedium)
                    Text(text = banner.message, style = MaterialTheme.typography.bodyMedium)
                    // The read-more line is added only when readMoreTitle is non-null. Otherwise
                    // the card shows just the title and message.
                    banner.readMoreTitle?.let {
                        Text(text = it, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        )
    }
}

/**
 * Shown when no rebookable ticket is found. It stacks an icon, a centred message and a full-width
 * button that calls onClick.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_rebookable_ticket),
            contentDescription = null,
            modifier = Modifier.padding(
                bottom = 16.dp
            )
        )
        Text(
            text = stringResource(R.string.rebook_ticket_not_found_text),
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        SJSecondaryActionButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.rebook_value_info_title),
        )
    }
}

/**
 * A progress spinner centred inside whatever size the caller's modifier gives the column.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Previews the empty state under SJTheme, using full width and a no-op click.
 */
@Preview
@Composable
fun NoTicketsScreenPreview() {
    SJTheme {
        EmptyState(modifier = Modifier.fillMaxWidth())
    }
}

/**
 * Previews the FAB inside SJPreview with its default no-op click.
 */
@Preview
@Composable
fun FetchTicketButtonPreview() {
    SJPreview {
        FetchTicketsButton()
    }
}
