// Stand-in written from its users (the purchase2 booking summary starts it for a repeat booking): the screen that hosts FindMatchingRepeatJourneysFragment (the source file is missing; purchase/main holds an older Java version).
package se.sj.android.purchase.journey.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R

/**
 * Finds, for every date picked for a repeat booking, the journeys that match the booked templates;
 * the fragment returns the matched journeys as this activity's result.
 */
class FindMatchingRepeatJourneysActivity : BaseActivity() {

    override fun getAnalyticsViewName(): String = "VIEW_FIND_MATCHING_BULK_JOURNEYS"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_matching_repeat_journeys)
        if (savedInstanceState == null) {
            val parameter = intent.getParcelableExtra<MatchRepeatJourneysParameter>(EXTRA_PARAMETER)!!
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, FindMatchingRepeatJourneysFragment.newInstance(parameter), TAG_FRAGMENT)
                .commit()
        }
    }

    companion object {
        private const val TAG_FRAGMENT = "fragment_find_matching_repeat_journeys"
        private const val EXTRA_PARAMETER = "se.sj.android.intent.extra.EXTRA_MATCH_REPEAT_JOURNEYS_PARAMETER"

        fun createIntent(context: Context, parameter: MatchRepeatJourneysParameter): Intent =
            Intent(context, FindMatchingRepeatJourneysActivity::class.java)
                .putExtra(EXTRA_PARAMETER, parameter)
    }
}
