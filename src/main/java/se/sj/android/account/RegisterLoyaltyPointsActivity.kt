/*
 * Screen that shows the activity_register_loyalty_points layout and reports itself to analytics
 * under a fixed view name; callers start it with the intent from createIntent.
 */
package se.sj.android.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.R

class RegisterLoyaltyPointsActivity : BaseActivity() {

  override fun getAnalyticsViewName(): String = "VIEW_POST_REGISTER_PRIO_POINTS"

  companion object {
    @JvmStatic
    fun createIntent(context: Context) = Intent(context, RegisterLoyaltyPointsActivity::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_register_loyalty_points)
  }
}
