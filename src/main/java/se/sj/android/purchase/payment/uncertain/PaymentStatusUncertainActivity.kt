/*
 * Hosts the screen shown when a payment's outcome is uncertain. Callers launch it with the Intent
 * from createIntent, and onCreate only sets its layout.
 */
package se.sj.android.purchase.payment.uncertain

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R

class PaymentStatusUncertainActivity : BaseActivity() {

  companion object {

    /**
     * Builds an explicit Intent with no extras, because the screen takes no arguments.
     */
    fun createIntent(context: Context) = Intent(context, PaymentStatusUncertainActivity::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_payment_status_uncertain)
  }

  override fun getAnalyticsViewName(): String? {
    return null
  }
}
