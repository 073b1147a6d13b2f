/*
 * Hosts a RefreshableTicketFragment for one ticket id passed in the intent that createIntent
 * builds, and sets the window brightness to full.
 */
package se.sj.android.ticket.refreshable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R

class RefreshableTicketActivity : BaseActivity() {
  override fun getAnalyticsViewName(): String? = "VIEW_PURCHASE_DISCOUNT_START"

  override fun onCreate(savedInstanceState: Bundle?) {
    // The brightness is set before super.onCreate so that it is part of the window attributes from
    // the start.
    window.attributes.screenBrightness = 1f

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_refreshable_ticket)

    // On recreation the fragment manager restores the existing fragment, so a new one is added
    // only on first creation. The !! throws if the ticket id extra is missing.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
          .add(R.id.fragment_container,
              RefreshableTicketFragment.newInstance(intent.getStringExtra("se.sj.android.intent.extra.TICKET_ID")!!))
          .commitNow()
    }
  }

  companion object {
    @JvmStatic
    fun createIntent(context: Context, ticketId: String): Intent =
      Intent(context, RefreshableTicketActivity::class.java)
          .putExtra("se.sj.android.intent.extra.TICKET_ID", ticketId)
  }
}
