/*
 * Opens the timetable purchase screen. Callers build the launch intent with createIntent, which
 * stores a TimetableParameter as an extra. onCreate reads that extra back and places a
 * PurchaseJourneyFragment built from it into the layout's fragment container. The extra key string
 * in createIntent and onCreate must stay identical for the parameter to be found.
 */
package se.sj.android.purchase.journey.timetable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.timetable.TimetableParameter

class TimetableActivity : BaseActivity() {
    companion object {

        private const val TAG_PURCHASE_TIME_TABLE = "fragment_purchase_time_table"

        @JvmStatic
        fun createIntent(
            context: Context,
            parameter: TimetableParameter,
        ): Intent = Intent(context, TimetableActivity::class.java)
            .putExtra("se.sj.android.intent.extra.TIMETABLE_PARAMETER", parameter)
    }

    override fun getAnalyticsViewName() = SJApplication.getAnalytics(this)
        .getBookingModePrefixedViewName("TIMETABLE")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_time_table)

        val parameter = intent.getParcelableExtra<TimetableParameter>("se.sj.android.intent.extra.TIMETABLE_PARAMETER")
        // This runs only on first creation, because after recreation the fragment manager restores
        // the tagged fragment and adding it again would duplicate it. If the intent lacks the
        // extra, parameter!! throws.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, PurchaseJourneyFragment.newInstance(parameter!!), TAG_PURCHASE_TIME_TABLE)
                .commit()
        }
    }
}
