/*
 * Shows the purchase timetable for one search. A caller fills a TimetableParameter through the
 * nested Builder, whose constructor puts that parameter into the launch intent under a fixed extra
 * key. onCreate reads the parameter back, titles the screen with the departure and arrival
 * locations, and passes the parameter to a TimetableFragment. The Builder's setters change the
 * same parameter object the constructor already passed to putExtra.
 */
package se.sj.android.purchase.timetable;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melsanor.apputils.appcompat.util.IntentBuilder;
import com.melsanor.apputils.common.util.Preconditions;

import java.util.Collection;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.PresentationUtils;

public class TimetableActivity extends BaseActivity {

    private static final String TAG_PURCHASE_TIME_TABLE = "fragment_purchase_time_table";

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_PURCHASE_TIMETABLE";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase_time_table);

        // The key must match the one the Builder writes. Without this extra the parameter is null
        // and the title line below throws.
        TimetableParameter parameter = getIntent().getParcelableExtra("se.sj.android.intent.extra.TIMETABLE_PARAMETER");

        // The title is set again on every creation, including recreation after a configuration
        // change, because it is not saved in the instance state.
        setTitle(PresentationUtils.formatJourneyLocations(parameter.searchData.departureLocation, parameter.searchData.arrivalLocation, 25));

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it under the tag, so adding it again would show two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, TimetableFragment.newInstance(parameter), TAG_PURCHASE_TIME_TABLE)
                    .commit();
        }
    }

    public static class Builder extends IntentBuilder {
        /**
         * One parameter holds the results of every setter and is the object stored in the intent.
         */
        private final TimetableParameter mParameter = new TimetableParameter();

        public Builder(Fragment fragment, BasicObject startLocation, BasicObject endLocation) {
            super(fragment, TimetableActivity.class);
            // searchData is created here so that setJourneyDate and setPromotionCode have an
            // object to write into.
            mParameter.searchData = new TimetableSearchDataParameter(startLocation, endLocation);
            intent.putExtra("se.sj.android.intent.extra.TIMETABLE_PARAMETER", mParameter);
        }

        /**
         * Travellers are appended. Calling this twice keeps both sets, including any duplicates.
         */
        public Builder addTravellers(Collection<Traveller> travellers) {
            for (Traveller traveller : travellers) {
                mParameter.travellers.add(traveller);
            }
            return this;
        }

        public Builder setJourneyDate(LocalDate date) {
            mParameter.searchData.journeyDate = date;
            return this;
        }

        public Builder setPromotionCode(String promotionCode) {
            mParameter.searchData.promotionCode = promotionCode;
            return this;
        }

        public Builder setCompanyContractKey(String companyContractKey) {
            mParameter.companyContractKey = companyContractKey;
            return this;
        }

        public Builder setSelectedJourney(JourneyDetails selectedJourney) {
            // Passing null clears the selection. A non-null value must carry a journey, or
            // checkArgument throws.
            Preconditions.checkArgument(selectedJourney == null || selectedJourney.journey != null);
            mParameter.selectedJourney = selectedJourney;
            return this;
        }

        public Builder setEarliestTime(DateTime earliestTime) {
            mParameter.earliestDate = earliestTime;
            return this;
        }

        public Builder setSpentPoints(double spentPoints) {
            mParameter.spentPoints = spentPoints;
            return this;
        }

        public Builder setIsOutbound(boolean isOutbound) {
            mParameter.isOutbound = isOutbound;
            return this;
        }

        public Builder setOutboundJourneyDate(LocalDate outboundJourneyDate) {
            mParameter.outboundJourneyDate = outboundJourneyDate;
            return this;
        }

        public Builder setPurchaseAnalytics(PurchaseAnalytics analytics) {
            mParameter.analytics = analytics;
            return this;
        }

        @Override
        protected void verify() {
            super.verify();
            mParameter.verify();
        }
    }

}
