/*
 * Routes ticket-tab navigation requests to whoever collects the command stream, which turns each
 * command into an activity launch. Callers use the navigate methods, and each one wraps its
 * argument in a NavigationCommand and emits it without suspending. A collector later calls
 * navigate with a Context to start the matching activity. The shared flow replays nothing, so a
 * command emitted while no one collects is not delivered to later collectors, and up to 100
 * commands can wait for a slow collector.
 */
package se.sj.android.ticket.tab

import android.content.Context

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import se.sj.andorid.ticket.shared.repository.Ticket
import se.sj.android.download_travel_pass.DownloadTravelPassActivity
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.cancel.CancelTicketActivity
import se.sj.android.ticket.download_ticket.DownloadTicketActivity
import se.sj.android.ticket.rebook.RebookTicketActivity
import se.sj.android.ticket.travelpass_details.TravelPassDetailsActivity

class TicketsNavigator @Inject constructor() {
    /**
     * With the default suspend overflow, tryEmit succeeds until a subscriber is 100 commands
     * behind. Past that, tryEmit returns false and the command is not delivered.
     */
    private val _commands = MutableSharedFlow<NavigationCommand>(
        replay = 0,
        extraBufferCapacity = 100
    )
    /**
     * Exposes only the Flow type, so outside code sees no emit methods.
     */
    val commands = _commands as Flow<NavigationCommand>

    fun navigateToDownloadTickets() {
        // tryEmit never suspends, so these methods can be called outside a coroutine.
        _commands.tryEmit(NavigationCommand.DownloadTicket)
    }

    fun navigateToDownloadTravelPasses() {
        _commands.tryEmit(NavigationCommand.DownloadTravelPass)
    }

    fun navigateToRebookTicket(ticket: Ticket) {
        _commands.tryEmit(NavigationCommand.RebookTicket(ticket))
    }

    fun navigateToCancelTicket(ticket: Ticket) {
        _commands.tryEmit(NavigationCommand.CancelTicket(ticket))
    }

    fun navigateToTravelPassDetails(travelPass: TravelPassInstance) {
        _commands.tryEmit(NavigationCommand.TravelPassDetails(travelPass))
    }

    fun clearCommands() {
        // Only the replay cache is reset here. Values already buffered for existing subscribers
        // are still delivered to them.
        _commands.resetReplayCache()
    }

    /**
     * Each command holds the data it needs and starts its screen from the Context the collector
     * passes in. Commands that carry no data are singleton objects.
     */
    sealed class NavigationCommand {
        abstract fun navigate(context: Context)

        object DownloadTicket : NavigationCommand() {
            override fun navigate(context: Context) {
                context.startActivity(DownloadTicketActivity.createIntent(context))
            }
        }

        object DownloadTravelPass : NavigationCommand() {
            override fun navigate(context: Context) {
                context.startActivity(DownloadTravelPassActivity.createIntent(context))
            }
        }

        /**
         * Identifies the journey by its id taken from the ticket at emit time; these tickets carry no
         * booking token, disruption or rebookable flexibility.
         */
        class RebookTicket(private val ticket: Ticket) : NavigationCommand() {
            override fun navigate(context: Context) {
                context.startActivity(
                    RebookTicketActivity.createIntent(
                        context,
                        RebookTicketActivity.BookingReferenceParameter(
                            ticket.identifier.journeyId,
                            null,
                            null,
                            null,
                            false,
                            false,
                        ),
                    ),
                )
            }
        }

        class CancelTicket(private val ticket: Ticket) : NavigationCommand() {
            /**
             * The journey id comes from the ticket captured when the command was emitted. The
             * second and third Parameter values are fixed at null and false here.
             */
            override fun navigate(context: Context) {
                context.startActivity(
                    CancelTicketActivity.createIntent(
                        context,
                        CancelTicketActivity.Parameter(
                            ticket.identifier.journeyId,
                            null,
                            false,
                        )
                    )
                )
            }
        }

        class TravelPassDetails(private val travelPass: TravelPassInstance) : NavigationCommand() {
            override fun navigate(context: Context) {
                // Only the pass id goes into the intent, not the whole instance.
                context.startActivity(TravelPassDetailsActivity.createIntent(context, travelPass.id))
            }
        }
    }
}
