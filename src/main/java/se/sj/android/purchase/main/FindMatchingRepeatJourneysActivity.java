/*
 * Hosts FindMatchingRepeatJourneysFragment, which searches for journeys matching template trips on
 * several dates. The nested Builder collects the search input into a MatchRepeatJourneysParameter,
 * checks it in verify, and stores it in the launch intent under a fixed extra key. onCreate reads
 * that same key back and hands the parameter to the fragment.
 */
package se.sj.android.purchase.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melsanor.apputils.appcompat.util.IntentBuilder;
import com.melsanor.apputils.common.util.Preconditions;

import java.util.Collection;
import java.util.List;

import org.joda.time.LocalDate;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.LocationSelectionHandler;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.Parcels;

public class FindMatchingRepeatJourneysActivity extends BaseActivity {

    private static final String TAG_FRAGMENT_FIND_MATCHING_REPEAT_JOURNEYS = "fragment_find_matching_repeat_journeys";

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_FIND_MATCHING_BULK_JOURNEYS";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_matching_repeat_journeys);

        // Skipped on restore, so the restored fragment and its state are kept instead of being
        // replaced.
        if (savedInstanceState == null) {
            // This key must match the one written in Builder.build.
            MatchRepeatJourneysParameter parameter = Parcels.unwrap(getIntent().getParcelableExtra("se.sj.android.intent.extra.EXTRA_MATCH_REPEAT_JOURNEYS_PARAMETER"));
            FindMatchingRepeatJourneysFragment fragment = FindMatchingRepeatJourneysFragment.newInstance(parameter);
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, TAG_FRAGMENT_FIND_MATCHING_REPEAT_JOURNEYS)
                .commit();
        }
    }

    /**
     * Builds the launch intent. setTemplateOutboundJourneyDetails must be called before
     * setTemplateReturnJourneyDetails, because both recompute spent points from the outbound
     * template.
     */
    public static class Builder extends IntentBuilder {

        private final MatchRepeatJourneysParameter mParameter = new MatchRepeatJourneysParameter();

        public Builder(Fragment fragment, LocationSelectionHandler handler) {
            super(fragment, FindMatchingRepeatJourneysActivity.class);
            // The outbound search runs from the handler's start location to its end location, and
            // both must be non-null.
            mParameter.outboundSearchData = new TimetableSearchDataParameter(
                Preconditions.requireNotNull(handler.startLocation),
                Preconditions.requireNotNull(handler.endLocation)
                                                                            );
        }

        public Builder setOutboundDates(List<LocalDate> selectedOutboundDates) {
            mParameter.selectedOutboundDates = selectedOutboundDates;
            return this;
        }

        public Builder setTemplateOutboundJourneyDetails(JourneyDetails outboundJourneyDetails) {
            mParameter.templateOutboundJourneyDetails = outboundJourneyDetails;
            updateSpentPoints();
            return this;
        }

        public Builder setTemplateReturnJourneyDetails(JourneyDetails returnJourneyDetails) {
            mParameter.templateReturnJourneyDetails = returnJourneyDetails;
            // A null return template clears the return search; otherwise the return search
            // reverses the outbound route.
            if (returnJourneyDetails == null) {
                mParameter.returnSearchData = null;
            } else {
                mParameter.returnSearchData = new TimetableSearchDataParameter(
                    mParameter.outboundSearchData.arrivalLocation,
                    mParameter.outboundSearchData.departureLocation
                                                                              );
            }
            updateSpentPoints();
            return this;
        }

        private void updateSpentPoints() {
            // Points of the outbound template price plus, if present, the return one; for example,
            // 300 + 250 = 550.
            mParameter.spentPoints = mParameter.templateOutboundJourneyDetails.calculateTotalPrice().points;
            if (mParameter.templateReturnJourneyDetails != null) {
                mParameter.spentPoints += mParameter.templateReturnJourneyDetails.calculateTotalPrice().points;
            }
        }

        public Builder setTravellers(Collection<Traveller> travellers) {
            // Replaces any travellers set earlier instead of appending to them.
            mParameter.travellers.clear();
            mParameter.travellers.addAll(travellers);
            return this;
        }

        public Builder setPromotionCode(String promotionCode) {
            // Stored on the outbound search data only.
            mParameter.outboundSearchData.promotionCode = promotionCode;
            return this;
        }

        public Builder setCompanyContractKey(String companyContractKey) {
            mParameter.companyContractKey = companyContractKey;
            return this;
        }

        @Override
        protected void verify() {
            super.verify();
            Preconditions.requireNotNull(mParameter.selectedOutboundDates);
            Preconditions.requireNotNull(mParameter.templateOutboundJourneyDetails);
            Preconditions.checkState(!mParameter.travellers.isEmpty());
        }

        @Override
        public Intent build() {
            Intent intent = super.build();
            // The parameter is wrapped with Parcels so it can travel as a Parcelable extra.
            intent.putExtra(
                "se.sj.android.intent.extra.EXTRA_MATCH_REPEAT_JOURNEYS_PARAMETER",
                Parcels.wrap(mParameter)
                           );
            return intent;
        }
    }
}
