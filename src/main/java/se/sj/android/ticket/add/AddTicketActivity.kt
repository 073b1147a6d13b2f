/*
 * An activity that only inflates R.layout.activity_add_ticket and reports VIEW_ADD_TICKET as its
 * analytics view name.
 */
package se.sj.android.ticket.add

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R

class AddTicketActivity : BaseActivity() {

    override fun getAnalyticsViewName(): String = "VIEW_ADD_TICKET"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_ticket)
    }

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, AddTicketActivity::class.java)
    }
}
