/*
 * Carries navigation requests through the activity-retained scope to whatever collects commands,
 * which then calls each command with the nav controller, activity and result launcher. Each
 * command decides how to act. Route commands navigate the Compose graph. The back command goes up,
 * or falls back to the activity's back handling. The rebook and fetch-ticket commands start other
 * activities through the launcher. One instance is shared for the activity-retained lifetime, and
 * commands emitted while nothing collects are dropped rather than queued.
 */
package se.sj.android.features.tickets.userebookvalue

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import se.sj.android.ticket.add.AddTicketActivity
import se.sj.android.ticket.rebook.RebookTicketActivity
import android.content.Intent
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject

@ActivityRetainedScoped
class UseRebookValueNavigator @Inject constructor() {

    /**
     * There is no replay, so only current collectors see a command. The extra buffer lets tryEmit
     * succeed without suspending while up to 100 commands wait for slow collectors. Past that,
     * tryEmit returns false.
     */
    private val commandFlow = MutableSharedFlow<NavigationCommand>(extraBufferCapacity = 100)
    val commands: Flow<NavigationCommand>
        get() = commandFlow

    /**
     * This is non-suspending, so it can be called from plain callbacks. The Boolean that tryEmit
     * returns is not checked here.
     */
    fun navigate(navCommand: NavigationCommand) {
        commandFlow.tryEmit(navCommand)
    }

    /**
     * Sent before anything collects, so with no replay it is dropped; the nav host starts on the
     * tickets screen itself, and a delivered command would stack a second one.
     */
    init {
        navigate(TicketsNavigation)
    }

    /**
     * Each implementation receives the controller, activity and launcher, and uses only the parts
     * it needs.
     */
    interface NavigationCommand {

        fun navigate(
            navController: NavController,
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>,
        )
    }

    /**
     * Base for commands that navigate to a string route in the Compose graph, optionally clearing
     * back-stack entries first.
     */
    abstract class DestinationNavigationCommand : NavigationCommand {

        abstract val destination: String
        abstract val arguments: List<NamedNavArgument>
        open val popUpToIncluding: String? = null
        override fun navigate(
            navController: NavController,
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>,
        ) {
            // When popUpToIncluding is set, that route and every entry above it are popped before
            // the destination is pushed. When it is null, the destination is simply added on top.
            navController.navigate(destination) {
                popUpToIncluding?.let {
                    popUpTo(it) {
                        inclusive = true
                    }
                }
            }
        }
    }

    object BackNavigationCommand : NavigationCommand {

        override fun navigate(
            navController: NavController,
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>,
        ) {
            // navigateUp returns false when there is no destination to go up to, such as when the
            // graph's start destination is showing.
            val poppedUp = navController.navigateUp()
            if (!poppedUp) {
                // if there is nothing on the backstack, attempt to go back to activity before
                activity.onBackPressed()
            }
        }
    }

    /**
     * Starts the rebook flow for one booking through the launcher, so its result is delivered to
     * the launcher's registered callback.
     */
    class RebookNavigationCommand(private val cartToken: String, private val id: String) :
        NavigationCommand {
        override fun navigate(
            navController: NavController,
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>,
        ) {
            resultLauncher.launch(
                RebookTicketActivity.createIntent(
                    activity,
                    RebookTicketActivity.BookingReferenceParameter(id, cartToken, null, null, false, false),
                ),
            )
        }
    }

    /**
     * Opens the add-ticket screen through the same launcher, so its result arrives at the same
     * callback as the rebook flow's.
     */
    object FetchTicketNavigationCommand : NavigationCommand {

        override fun navigate(
            navController: NavController,
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>,
        ) {
            resultLauncher.launch(AddTicketActivity.createIntent(activity))
        }
    }

    object InfoNavigation : DestinationNavigationCommand() {

        override val destination: String = "info"
        override val arguments: List<NamedNavArgument> = listOf()
    }

    object NoTicketsNavigation : DestinationNavigationCommand() {

        override val destination: String = "no_tickets"
        override val arguments: List<NamedNavArgument> = listOf()
        override val popUpToIncluding: String = TicketsNavigation.destination
    }

    object TicketsNavigation : DestinationNavigationCommand() {

        override val destination: String = "tickets"
        override val arguments: List<NamedNavArgument> = listOf()
        override val popUpToIncluding: String = NoTicketsNavigation.destination
    }
}
