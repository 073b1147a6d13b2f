/*
 * Hosts PickCompartmentFragment, passing it the journey, its prices, any previously selected
 * journey details, the travellers and the trip direction. All of these arrive as intent extras
 * written by the nested Builder. The Builder's verify demands a journey, prices, an explicit
 * direction and a non-empty traveller list. The journey and travellers are wrapped with Parcels,
 * while the prices and details are put as Parcelables directly, and onCreate unwraps each of them
 * the same way.
 */
package se.sj.android.purchase.timetable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melsanor.apputils.appcompat.util.IntentBuilder;

import java.util.List;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.Parcels;

public class PickCompartmentActivity extends BaseActivity {

    @Override protected String getAnalyticsViewName() {
        return "VIEW_PURCHASE_TIMETABLE_COMPARTMENTS";
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pick_compartment);

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one under its tag.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            TimetableJourney journey = Parcels.<TimetableJourney>unwrap(intent.getParcelableExtra("se.sj.android.intent.extra.JOURNEY"));
            JourneyPrices journeyPrices = intent.getParcelableExtra("se.sj.android.intent.extra.JOURNEY_PRICES");
            JourneyDetails previouslySelectedJourney = intent.getParcelableExtra("se.sj.android.intent.extra.JOURNEY_DETAILS");
            List<Traveller> consumers = Parcels.unwrap(intent.getParcelableExtra("se.sj.android.intent.extra.TRAVELLERS"));
            // Defaults to outbound when the extra is absent, though the Builder's verify requires
            // it to be set.
            boolean isOutbound = intent.getBooleanExtra("se.sj.android.intent.extra.IS_OUTBOUND", true);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container,
                             PickCompartmentFragment.newInstance(journey, journeyPrices, previouslySelectedJourney, consumers, isOutbound),
                             "tag_pick_compartment")
                    .commit();
        }
    }

    /**
     * Writes each extra under the same key that onCreate reads. The setters return this so calls
     * can be chained before verify runs.
     */
    public static class Builder extends IntentBuilder {

        public Builder(Fragment fragment) {
            super(fragment, PickCompartmentActivity.class);
        }

        public Builder setJourney(TimetableJourney journey) {
            // Wrapped with Parcels, so onCreate must unwrap it rather than read it as a plain
            // Parcelable.
            this.intent.putExtra("se.sj.android.intent.extra.JOURNEY", Parcels.wrap(journey));
            return this;
        }

        public Builder setJourneyPrices(JourneyPrices journeyPrices) {
            this.intent.putExtra("se.sj.android.intent.extra.JOURNEY_PRICES", journeyPrices);
            return this;
        }

        public Builder setTravellers(List<Traveller> travellers) {
            this.intent.putExtra("se.sj.android.intent.extra.TRAVELLERS", Parcels.wrap(travellers));
            return this;
        }

        public Builder setPreviouslySelectedJourney(JourneyDetails previouslySelectedJourney) {
            this.intent.putExtra("se.sj.android.intent.extra.JOURNEY_DETAILS", previouslySelectedJourney);
            return this;
        }

        public Builder setIsOutbound(boolean isOutbound) {
            this.intent.putExtra("se.sj.android.intent.extra.IS_OUTBOUND", isOutbound);
            return this;
        }

        /**
         * Beyond the null checks, the traveller list is unwrapped and rejected with
         * IllegalArgumentException when CollectionUtils.isEmpty reports it empty. This covers both
         * an unset extra and an empty list passed to setTravellers.
         */
        @Override protected void verify() {
            super.verify();
            verifyNotNull("se.sj.android.intent.extra.JOURNEY");
            verifyNotNull("se.sj.android.intent.extra.JOURNEY_PRICES");
            verifyNotNull("se.sj.android.intent.extra.IS_OUTBOUND");

            final List<Traveller> travellers = Parcels.unwrap(this.intent.getParcelableExtra("se.sj.android.intent.extra.TRAVELLERS"));
            if (CollectionUtils.isEmpty(travellers)) {
                throw new IllegalArgumentException("Travellers cannot be empty");
            }
        }
    }
}
