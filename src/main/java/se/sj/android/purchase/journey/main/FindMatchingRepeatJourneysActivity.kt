// The host of FindMatchingRepeatJourneysFragment that purchase2's booking summary starts, as the older purchase/main activity hosts its fragment.
package se.sj.android.purchase.journey.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R

class FindMatchingRepeatJourneysActivity : BaseActivity() {

    /**
     * Fixed view name that this activity reports for analytics.
     */
    override fun getAnalyticsViewName(): String = "VIEW_FIND_MATCHING_BULK_JOURNEYS"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_matching_repeat_journeys)
        // Only on a fresh start, since after recreation the fragment manager restores the existing
        // fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // The !! throws a NullPointerException when the extra is missing, so the activity has
            // to be started with an intent from createIntent.
            val parameter = intent.getParcelableExtra<MatchRepeatJourneysParameter>(EXTRA_MATCH_REPEAT_JOURNEYS_PARAMETER)!!
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, FindMatchingRepeatJourneysFragment.newInstance(parameter), TAG_FRAGMENT_FIND_MATCHING_REPEAT_JOURNEYS)
                .commit()
        }
    }

    companion object {
        /**
         * The extra key and fragment tag stay private, so other code builds the intent through
         * createIntent and the key is not spelled out anywhere else.
         */
        private const val EXTRA_MATCH_REPEAT_JOURNEYS_PARAMETER = "se.sj.android.intent.extra.EXTRA_MATCH_REPEAT_JOURNEYS_PARAMETER"
        private const val TAG_FRAGMENT_FIND_MATCHING_REPEAT_JOURNEYS = "fragment_find_matching_repeat_journeys"

        @JvmStatic
        fun createIntent(context: Context, parameter: MatchRepeatJourneysParameter): Intent =
            Intent(context, FindMatchingRepeatJourneysActivity::class.java)
                .putExtra(EXTRA_MATCH_REPEAT_JOURNEYS_PARAMETER, parameter)
    }
}
