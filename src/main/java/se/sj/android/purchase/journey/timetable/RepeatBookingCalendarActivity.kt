/*
 * Hosts the repeat-booking calendar screen and passes the dates, validity periods and journey
 * limit from its intent to RepeatBookingCalendarFragment. Callers fill that intent with the nested
 * Builder. Its date setters convert threeten-backport dates to java.time and serialize them. Its
 * row counts stay in the builder until preBuild turns them into the journey limit, and verify
 * insists on an outbound date. The extra keys and the row limit are file-private constants shared
 * by the activity and the builder.
 */
package se.sj.android.purchase.journey.timetable

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.melsanor.apputils.appcompat.util.IntentBuilder

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDate

import se.sj.android.R
import se.sj.android.parcelables.Intervals
import se.sj.android.util.DateUtils
import se.sj.android.util.Interval

@AndroidEntryPoint
class RepeatBookingCalendarActivity : Hilt_RepeatBookingCalendarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_repeat_journey)

        val outboundDate = DateUtils.deserializeLocalDate(intent.getStringExtra(EXTRA_OUTBOUND_DATE))
        // A null return date means an outbound-only repeat and selects the shorter title.
        val returnDate: LocalDate? = DateUtils.deserializeLocalDate(intent.getStringExtra(EXTRA_RETURN_DATE))
        val hasReturnDate = returnDate != null

        setTitle(if (hasReturnDate) R.string.purchase_addRepeatOutboundAndReturnJourneys_action else R.string.purchase_addRepeatOutboundJourneys_action)

        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val validityPeriods =
                intent.getParcelableExtra<Intervals>(EXTRA_VALIDITY_PERIOD)
            // Builder sets this extra in preBuild; 50 is only the fallback when it is absent.
            val maxJourneys = intent.getIntExtra(EXTRA_MAX_JOURNEYS, 50)
            val fragment = RepeatBookingCalendarFragment.newInstance(outboundDate, returnDate, validityPeriods, maxJourneys)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "fragment_repeat_journey")
                .commit()
        }
    }

    /**
     * No analytics view name is reported for this screen.
     */
    override fun getAnalyticsViewName(): String? = null

    class Builder(fragment: Fragment) : IntentBuilder(fragment, RepeatBookingCalendarActivity::class.java) {

        /**
         * Estimated order rows per repeated journey, kept in the builder until preBuild combines
         * them into the journey cap.
         */
        private var outboundUsedRows = 0
        private var returnUsedRows = 0

        fun setOutBoundEstimatedOrderRowCount(count: Int) = apply {
            outboundUsedRows = count
        }

        /**
         * @param count how many order rows the return journey is assumed to have when repeated.
         * May be an estimate.
         */
        fun setReturnEstimatedOrderRowCount(count: Int?) = apply {
            returnUsedRows = count ?: 0
        }

        fun setOutboundDate(outBoundDate: org.threeten.bp.LocalDate) = apply {
            // Converts through the epoch day, which is the same day count in both date libraries.
            intent.putExtra(EXTRA_OUTBOUND_DATE, DateUtils.serialize(LocalDate.ofEpochDay(outBoundDate.toEpochDay())))
        }

        fun setReturnDate(returnDate: org.threeten.bp.LocalDate?) = apply {
            intent.putExtra(EXTRA_RETURN_DATE, DateUtils.serialize(returnDate?.let { LocalDate.ofEpochDay(it.toEpochDay()) }))
        }

        fun setValidityPeriods(validityPeriods: List<Interval>?) = apply {
            intent.putExtra(EXTRA_VALIDITY_PERIOD, Intervals.copyOf(validityPeriods))
        }

        override fun preBuild() {
            // This uses integer division. With 3 outbound and 2 return rows it gives 50 / 5 - 1 =
            // 9 journeys, and 4 and 4 rows give 50 / 8 - 1 = 5.
            intent.putExtra(EXTRA_MAX_JOURNEYS, ORDER_ROW_ITEM_LIMIT / (outboundUsedRows + returnUsedRows) - 1)
        }

        override fun verify() {
            super.verify()
            // On top of the base checks, the outbound date extra must be present.
            verifyNotNull(EXTRA_OUTBOUND_DATE)
        }
    }
}

/**
 * Upper bound on the order rows that all repeated journeys may use together.
 */
private const val ORDER_ROW_ITEM_LIMIT = 50
private const val EXTRA_OUTBOUND_DATE = "se.sj.android.intent.extra.OUTBOUND_DATE"
private const val EXTRA_RETURN_DATE = "se.sj.android.intent.extra.RETURN_DATE"
private const val EXTRA_VALIDITY_PERIOD = "se.sj.android.intent.extra.VALIDITY_PERIOD"
private const val EXTRA_MAX_JOURNEYS: String = "se.sj.android.intent.extra.MAX_JOURNEYS"
