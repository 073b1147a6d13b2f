/*
 * Hosts the rebook-value flow as Compose screens driven by a nav controller and one
 * TicketsViewModel. While the activity is resumed, it collects commands from the injected
 * navigator and hands each one the nav controller, this activity and the result launcher. Results
 * from screens launched this way come back to the result launcher. An OK result passes a booking
 * number to the view model, and an error result shows an error dialog.
 */
package se.sj.android.features.tickets.userebookvalue

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.PresentableError
import se.sj.android.analytics.SJAnalytics
import se.sj.android.features.tickets.userebookvalue.tickets.TicketsViewModel
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ErrorAlertDialogFragment
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class UseRebookValueActivity : Hilt_UseRebookValueActivity() {

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var clipboardManager: Lazy<ClipboardManager>

    @Inject
    lateinit var navigator: UseRebookValueNavigator

    /**
     * Internal so the navigation graph builder can pass this same instance to both destinations,
     * which then share one state.
     */
    internal val viewModel by viewModels<TicketsViewModel>()

    /**
     * Results from screens launched through the navigator land here; any result code other than
     * RESULT_OK and RESULT_ERROR is ignored.
     */
    internal val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // An OK result with no intent, or without the booking-number extra, is silently
                // dropped.
                val bookingNumber = result.data?.getStringExtra("se.sj.android.intent.EXTRA_REBOOK_FETCH_TICKET_BOOKING_NUMBER")

                if (bookingNumber != null) viewModel.onFetchTicketResult(bookingNumber)
            }
            BaseFragment.RESULT_ERROR -> {
                // An error result without a PresentableError extra shows nothing; showNow adds the
                // dialog right away rather than queuing the transaction.
                val error = result.data?.getParcelableExtra<PresentableError>("se.sj.android.intent.extra.PRESENTABLE_ERROR")
                if (error != null) {
                    ErrorAlertDialogFragment.Builder(this)
                        .setError(error)
                        .build()
                        .showNow(supportFragmentManager, null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.use_rebook_value_title)

        // Reported once per onCreate, so a recreated activity, such as after rotation, reports the
        // view again.
        analytics.viewDisplayed("use rebook value - all", this)

        setContent {
            val navController = rememberAnimatedNavController()

            // Launched inside setContent so it can capture this navController; launchWhenResumed
            // suspends collection while the activity is not resumed, so commands are never applied
            // to a paused UI.
            lifecycleScope.launchWhenResumed {
                navigator.commands.collect { command -> command.navigate(navController, this@UseRebookValueActivity, resultLauncher) }
            }

            // Gets the same nav controller the navigator commands act on, plus the activity whose
            // members the graph reads.
            SJTheme(content = UseRebookValueActivityOnCreateClosure1x2(navController, this@UseRebookValueActivity))
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context, such as the
         * application context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, UseRebookValueActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
