/*
 * Hosts DisruptionCancelTicketSuccessFragment and passes on the parameter it reads from its
 * intent, which createIntent writes under the same extra key. The fragment is added only on first
 * creation. The analytics view name depends on the parameter's isDisrupted flag.
 */
package se.sj.android.ticket.modify.cancel.ticket.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R

class DisruptionCancelTicketSuccessActivity : BaseActivity() {

    /**
     * Read lazily on first use. The !! throws if the activity was started without the extra.
     */
    private val parameter: DisruptionCancelTicketSuccessParameter by lazy {
        intent.getParcelableExtra<DisruptionCancelTicketSuccessParameter>("se.sj.android.extra.PARAMETER")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_disruption_cancel_ticket_success)

        // After recreation the fragment manager restores the fragment itself. Replacing it again
        // would discard the restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, DisruptionCancelTicketSuccessFragment.newInstance(parameter))
                .commit()
        }
    }

    override fun getAnalyticsViewName(): String {
        return if (parameter.isDisrupted) {
            "VIEW_DISRUPTION_CANCEL_SUCCESS"
        } else {
            "VIEW_CANCEL_TICKET_SUCCESS"
        }
    }

    companion object {
        fun createIntent(context: Context, parameter: DisruptionCancelTicketSuccessParameter): Intent {
            // The extra key must match the one the parameter property reads.
            return Intent(context, DisruptionCancelTicketSuccessActivity::class.java)
                .putExtra("se.sj.android.extra.PARAMETER", parameter)
        }
    }
}
