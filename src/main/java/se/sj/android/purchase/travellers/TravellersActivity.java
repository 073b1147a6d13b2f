/*
 * Shows one TravellersFragment in an activity. Its two factory methods build the launching intent.
 * The add intent carries a list of travellers to exclude, and the modify intent carries a single
 * traveller. On first creation onCreate reads both extras, one of which is unset depending on the
 * factory used, and passes them to the fragment. Pressing home finishes the activity.
 */
package se.sj.android.purchase.travellers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import java.util.List;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.Parcels;

/**
 * An activity holding a single {@link TravellersFragment}.
 */
public class TravellersActivity extends BaseActivity {

    /**
     * Result code indicating that the given traveller has been removed.
     */
    public static final int RESULT_TRAVELLER_REMOVED = 1;

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_PURCHASE_TRAVELLERS";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_travellers);
        ButterKnife.bind(this);

        // After recreation the fragment manager restores the fragment, so it is created only when
        // there is no saved state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Traveller traveller = Parcels.unwrap(intent.getParcelableExtra("se.sj.android.intent.extra.TRAVELLER"));
            List<Traveller> excludedTravellers = Parcels.unwrap(intent.getParcelableExtra("se.sj.android.intent.extra.TRAVELLERS"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, TravellersFragment.newInstance(traveller, excludedTravellers), "fragment")
                    .commit();
        }

        // Clears the title text.
        setTitle(null);
    }

    @Override
    protected boolean onHomePressed() {
        finish();
        return true;
    }

    /**
     * Creates an intent for adding a traveller.
     */
    public static Intent createAddIntent(Context context, List<Traveller> excludedTravellers) {
        return new Intent(context, TravellersActivity.class)
                .putExtra("se.sj.android.intent.extra.TRAVELLERS", Parcels.wrap(excludedTravellers));
    }

    /**
     * Creates an intent for modifying an existing traveller.
     */
    public static Intent createModifyIntent(Context context, Traveller traveller) {
        return new Intent(context, TravellersActivity.class)
                .putExtra("se.sj.android.intent.extra.TRAVELLER", Parcels.wrap(traveller));
    }

}
