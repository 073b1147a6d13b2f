/*
 * Shell activity for the bug-report screen: createIntent builds the launch intent, and onCreate
 * inflates the layout and adds a ReportBugFragment into its frame.
 */
package se.sj.android.features.about.rating.reportbug

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.features.about.R

class ReportBugActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ReportBugActivity::class.java)
        }
    }

    override fun getAnalyticsViewName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_activity_report_bug)

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            val fragment = ReportBugFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.about_report_bug_main_frame, fragment)
                .commit()
        }
    }
}
