/*
 * Screen showing details for one compartment. The Builder puts the compartment into the launching
 * intent and verify requires it; onCreate reads it back, sets the title from it and, on first
 * creation only, installs CompartmentInformationFragment for it. On recreation the fragment
 * manager restores the existing fragment, and the savedInstanceState check keeps it from being
 * replaced.
 */
package se.sj.android.purchase.timetable;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.melsanor.apputils.appcompat.util.IntentBuilder;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.util.PresentationUtils;

public class CompartmentInformationActivity extends BaseActivity {

    public static class Builder extends IntentBuilder {

        public Builder(Fragment fragment) {
            super(fragment, CompartmentInformationActivity.class);
        }

        public Builder setCompartment(JourneyPrices.Compartment compartment) {
            // The same extra key is written here, checked in verify and read in onCreate; all
            // three must match.
            intent.putExtra("se.sj.android.intent.extra.COMPARTMENT", compartment);
            return this;
        }

        @Override
        protected void verify() {
            super.verify();

            verifyNotNull("se.sj.android.intent.extra.COMPARTMENT");
        }
    }

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_PURCHASE_TIMETABLE_COMPARTMENTS_INFO";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JourneyPrices.Compartment compartment = getIntent().getParcelableExtra("se.sj.android.intent.extra.COMPARTMENT");

        setTitle(PresentationUtils.getCompartmentName(this, compartment));

        setContentView(R.layout.activity_compartment_information);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(
                            R.id.fragment_container,
                            CompartmentInformationFragment.newInstance(compartment),
                            "tag_fragment_information"
                    )
                    .commit();
            // Runs the commit at once, so the fragment is attached before onCreate returns.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

}
