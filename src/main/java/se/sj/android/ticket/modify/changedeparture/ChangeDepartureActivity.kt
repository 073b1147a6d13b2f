/*
 * Hosts ChangeDepartureFragment, which is built from the cart token and journey id that
 * createIntent puts in the Intent extras. The companion decides whether a journey may change
 * departure. It can change now, or it can change soon and its valid-from date is today or earlier;
 * otherwise the user sees an alert dialog. checkChangeDeparture launches the activity for a result
 * from a fragment. createChangeDepartureIntent instead returns the Intent, or null once the dialog
 * is shown, so the caller can start it.
 */
package se.sj.android.ticket.modify.changedeparture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.threeten.bp.LocalDate
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.extensions.isBeforeNow
import se.sj.android.extensions.isToday
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase2.container.asJavaTimeLocalDate

class ChangeDepartureActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // These keys must match the ones createIntent writes. Both values are force-unwrapped when
        // the fragment is created, so starting this activity without them crashes.
        val cartToken = intent.getStringExtra("se.sj.android.intent.extra.CART_TOKEN")
        val orderId = intent.getStringExtra("se.sj.android.intent.extra.JOURNEY_ID")
        // Runs on every onCreate, so the booking mode is also begun again when the activity is
        // recreated.
        SJApplication.getAnalytics(this).beginBooking(SJAnalytics.BookingMode.ChangeDeparture)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_tickets)
        // On recreation the FragmentManager restores the existing fragment. Replacing it again
        // would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                ChangeDepartureFragment.newInstance(cartToken!!, orderId!!),
                "fragment_change_departure_select_travellers",
            ).commit()
        }
    }

    override fun getAnalyticsViewName(): String = "VIEW_CHANGE_DEPARTURE"

    companion object {
        @JvmStatic
        fun createIntent(context: Context, cartToken: String, serviceGroupId: String): Intent {
            return Intent(context, ChangeDepartureActivity::class.java)
                .putExtra("se.sj.android.intent.extra.CART_TOKEN", cartToken)
                .putExtra("se.sj.android.intent.extra.JOURNEY_ID", serviceGroupId)
        }

        @JvmStatic
        fun checkChangeDeparture(
            context: Context,
            fragment: Fragment,
            journey: SimpleJourney,
            requestCode: Int,
        ) {
            // Example: canChangeDeparture is false and canChangeDepartureSoon is true. A
            // valid-from date of yesterday or today starts the flow; tomorrow or null shows the
            // "opens soon" dialog.
            if (journey.canChangeDeparture) {
                startChangeDeparture(fragment, journey, requestCode)
            } else if (journey.canChangeDepartureSoon) {
                // Check if departure period has started
                val validFrom = journey.changeDepartureValidFrom?.asJavaTimeLocalDate()
                // A null date cannot pass this check, so it always falls through to the dialog.
                if (validFrom != null && (validFrom.isToday || validFrom.isBeforeNow)) {
                    startChangeDeparture(fragment, journey, requestCode)
                } else {
                    // ...but inform it will open soon
                    MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.change_departure_unavailable_dialog_title)
                        .setMessage(context.getString(R.string.change_departure_unavailable_dialog_message, validFrom?.toString()))
                        .create().show()
                }
            } else {
                // cannot change departure at all
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.change_departure_unavailable_dialog_title)
                    .setMessage(context.getString(R.string.change_departure_error_dialog_message))
                    .create().show()
            }
        }

        /**
         * Applies the same decision as checkChangeDeparture but returns the Intent instead of
         * starting it. Showing a dialog is a side effect of returning null.
         */
        @JvmStatic
        fun createChangeDepartureIntent(
            context: Context,
            canChangeDeparture: Boolean,
            canChangeDepartureSoon: Boolean,
            changeDepartureValidFrom: LocalDate?,
            cartToken: String,
            serviceGroupId: String
        ): Intent? {
            // Assigned exactly once in each branch, which lets it be a val.
            val intent: Intent?

            if (canChangeDeparture) {
                intent = createIntent(context, cartToken, serviceGroupId)
            } else if (canChangeDepartureSoon) {
                // Check if departure period has started
                val validFrom = changeDepartureValidFrom?.asJavaTimeLocalDate()
                if (validFrom != null && (validFrom.isToday || validFrom.isBeforeNow)) {
                    intent = createIntent(context, cartToken, serviceGroupId)
                } else {
                    // ...but inform it will open soon
                    MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.change_departure_unavailable_dialog_title)
                        .setMessage(context.getString(R.string.change_departure_unavailable_dialog_message, changeDepartureValidFrom?.toString()))
                        .create().show()
                    intent = null
                }
            } else {
                // cannot change departure at all
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.change_departure_unavailable_dialog_title)
                    .setMessage(context.getString(R.string.change_departure_error_dialog_message))
                    .create().show()
                intent = null
            }
            return intent
        }

        /**
         * Passes the journey id as the service group id extra. The result comes back to the
         * fragment's onActivityResult with requestCode.
         */
        private fun startChangeDeparture(fragment: Fragment, journey: SimpleJourney, requestCode: Int) {
            val context = fragment.requireContext()
            val intent = createIntent(context, journey.cartToken, journey.id)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
