/*
 * Hosts a calendar for adding repeat bookings of an outbound journey and, optionally, a return
 * journey. The nested Builder puts dates, validity periods and a cap on extra journeys into the
 * Intent, and onCreate reads them back to create a RepeatBookingCalendarFragment. Dates travel as
 * LocalDate.toString() strings and are parsed back with LocalDate.parse.
 */
package se.sj.android.purchase.timetable;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.melsanor.apputils.appcompat.util.IntentBuilder;

import java.util.List;

import org.joda.time.Interval;
import org.joda.time.LocalDate;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.util.DateUtils;
import se.sj.android.util.Parcels;

public class RepeatBookingCalendarActivity extends BaseActivity {

    @Override
    protected String getAnalyticsViewName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_repeat_journey);
        // This has no null guard, so the outbound date extra must be present; Builder.verify()
        // requires it.
        LocalDate outboundDate = LocalDate.parse(getIntent().getStringExtra("se.sj.android.intent.extra.OUTBOUND_DATE"));
        String returnDateExtra = getIntent().getStringExtra("se.sj.android.intent.extra.RETURN_DATE");
        // A missing return date means a one-way repeat, which selects the shorter title below.
        LocalDate returnDate = returnDateExtra == null ? null : LocalDate.parse(returnDateExtra);
        setTitle(returnDate != null ? R.string.action_add_repeat_outbound_and_return_journeys : R.string.action_add_repeat_outbound_journeys);

        // On recreation the fragment manager restores the existing fragment, so a new one is only
        // added on first creation; otherwise the extras would be read again and a second fragment
        // created.
        if (savedInstanceState == null) {
            List<Interval> validityPeriods = Parcels.unwrap(getIntent().getParcelableExtra("se.sj.android.intent.extra.VALIDITY_PERIOD"));
            // 50 is used when the extra is absent.
            int toAdd = getIntent().getIntExtra("se.sj.android.intent.extra.MAX_JOURNEYS", 50);
            RepeatBookingCalendarFragment fragment = RepeatBookingCalendarFragment.newInstance(outboundDate, returnDate, validityPeriods, toAdd);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, "fragment_repeat_journey")
                    .commit();
        }
    }

    public static class Builder extends IntentBuilder {

        /**
         * Estimated order rows used by each template journey. preBuild() divides by their sum.
         */
        private int mOutboundUsedRows;
        private int mReturnUsedRows;

        public Builder(Fragment fragment) {
            super(fragment, RepeatBookingCalendarActivity.class);
        }

        public Builder setTemplateOutboundJourney(JourneyDetails templateOutboundJouney) {
            setOutboundJourneyDate(LocalDate.parse(templateOutboundJouney.date.toString()));
            // The outbound count is assigned, while the return count below is added to, so a
            // repeated return call accumulates.
            mOutboundUsedRows = templateOutboundJouney.estimatedOrderRowCount();
            return this;
        }

        public Builder setOutboundJourneyDate(LocalDate outboundJourneyDate) {
            intent.putExtra("se.sj.android.intent.extra.OUTBOUND_DATE", outboundJourneyDate == null ? null : outboundJourneyDate.toString());
            return this;
        }

        public Builder setTemplateReturnJourney(JourneyDetails templateReturnJourney) {
            if (templateReturnJourney != null) {
                setReturnJourneyDate(LocalDate.parse(templateReturnJourney.date.toString()));
                mReturnUsedRows += templateReturnJourney.estimatedOrderRowCount();
            }
            return this;
        }

        public Builder setReturnJourneyDate(LocalDate returnJourneyDate) {
            intent.putExtra("se.sj.android.intent.extra.RETURN_DATE", returnJourneyDate == null ? null : returnJourneyDate.toString());
            return this;
        }

        public Builder setValidityPeriods(List<Interval> validityPeriods) {
            intent.putExtra("se.sj.android.intent.extra.VALIDITY_PERIOD", Parcels.wrap(validityPeriods));
            return this;
        }

        /**
         * Example: outbound uses 2 rows and return uses 3, so 50 / 5 - 1 = 9 extra journeys. A
         * template with a non-zero row count must be set first, because a zero sum makes the
         * integer division throw ArithmeticException.
         */
        @Override
        protected void preBuild() {
            // How many more repeats fit into 50 order rows, minus the template itself
            intent.putExtra("se.sj.android.intent.extra.MAX_JOURNEYS", 50 / (mOutboundUsedRows + mReturnUsedRows) - 1);
        }

        @Override
        protected void verify() {
            super.verify();
            // onCreate parses the outbound date unconditionally, so it is the one extra checked
            // here.
            verifyNotNull("se.sj.android.intent.extra.OUTBOUND_DATE");
        }
    }
}
