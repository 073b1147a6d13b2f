/*
 * Shows one journey segment's info card on a screen that closes when its root view is tapped.
 * Callers build the launch intent with one of the companion's createIntent overloads, which store
 * the segment, sales category and optional rule warning as parcelable extras. onCreate reads these
 * extras back and wraps them in JourneyInformationCardData. It then puts a JourneyInfoCardFragment
 * built from that data into the fragment container.
 */
package se.sj.android.purchase.journey.timetable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.api.objects.SJAPISalesCategory
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.purchase.journey.options.RuleWarning

class JourneyInfoCardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_journey_info_card)
        // A tap anywhere on the root view dismisses the card. The !! throws if the layout has no
        // view with this id.
        findViewById<View>(R.id.root)!!.setOnClickListener { finish() }

        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // the fragment is added only when there is no saved state; this avoids a second copy.
        if (savedInstanceState == null) {
            // The casts on this line and the next throw if the segment or sales-category extra is
            // missing, so the activity must be started through createIntent. The warning cast is
            // nullable because the first overload never stores a warning.
            val segment = intent.getParcelableExtra<Parcelable>(KEY_JOURNEY_SEGMENT) as SJAPITimetableJourney.Segment
            val salesCategory = intent.getParcelableExtra<Parcelable>(KEY_SALES_CATEGORY) as SJAPISalesCategory
            val segmentRuleWarning = intent.getParcelableExtra<Parcelable>(KEY_RULE_WARNING) as RuleWarning?

            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container,
                            JourneyInfoCardFragment.newInstance(JourneyInformationCardData.create(segment, salesCategory, segmentRuleWarning)),
                            FRAGMENT_JOURNEY_INFO_CARD)
                    .commit()
        }
    }

    override fun getAnalyticsViewName(): String? = null

    companion object {
        private const val KEY_JOURNEY_SEGMENT = "se.sj.android.intent.extra.JOURNEY_SEGMENT"
        private const val KEY_SALES_CATEGORY = "se.sj.android.intent.extra.SALES_CATEGORY"
        private const val KEY_RULE_WARNING = "se.sj.android.intent.extra.RULE_WARNING"
        private const val FRAGMENT_JOURNEY_INFO_CARD = "fragment_journey_info_card"

        fun createIntent(context: Context,
                segment: SJAPITimetableJourney.Segment,
                salesCategory: SJAPISalesCategory): Intent {
            val intent = Intent(context, JourneyInfoCardActivity::class.java)
            intent.putExtra(KEY_JOURNEY_SEGMENT, segment)
            intent.putExtra(KEY_SALES_CATEGORY, salesCategory)

            return intent
        }

        /**
         * Same as the overload above, but it also stores the warning. The as? cast gives null for
         * a null warning, and onCreate reads that back as no warning.
         */
        fun createIntent(context: Context,
                segment: SJAPITimetableJourney.Segment,
                salesCategory: SJAPISalesCategory,
                warning: RuleWarning?): Intent {
            val intent = Intent(context, JourneyInfoCardActivity::class.java)
            intent.putExtra(KEY_JOURNEY_SEGMENT, segment)
            intent.putExtra(KEY_SALES_CATEGORY, salesCategory)
            intent.putExtra(KEY_RULE_WARNING, warning as? Parcelable)

            return intent
        }
    }
}
