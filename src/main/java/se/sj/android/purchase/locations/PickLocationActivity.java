package se.sj.android.purchase.locations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.BasicObject;

/**
 * Lets the user pick a from or to location.
 */
public class PickLocationActivity extends BaseActivity {

    private static final String TAG_FRAGMENT_PICK_LOCATION = "fragment_pick_location";

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_PURCHASE_SELECT_LOCATION";
    }

    /**
     * @param hintRes          Resource id of the search field hint.
     * @param selectedLocation The currently selected location, or null.
     * @param isFrom           Whether the location being picked is the from location.
     * @return The intent to start this activity.
     */
    public static Intent createIntent(Context context, int hintRes, BasicObject selectedLocation, boolean isFrom) {
        // The extra keys here must match the ones read back in onCreate; a mismatch silently
        // yields the defaults (0, null, false).
        return new Intent(context, PickLocationActivity.class)
                .putExtra("se.sj.android.intent.extra.HINT", hintRes)
                .putExtra("se.sj.android.intent.extra.FILLED_LOCATION", selectedLocation)
                .putExtra("se.sj.android.intent.extra.IS_FROM", isFrom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location);
        // Only on first creation: after a restore the fragment manager already holds the fragment,
        // so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // A missing hint defaults to 0, which the fragment later passes to setHint as a
            // resource id.
            int hintRes = intent.getIntExtra("se.sj.android.intent.extra.HINT", 0);
            BasicObject selectedLocation = intent.getParcelableExtra("se.sj.android.intent.extra.FILLED_LOCATION");
            boolean isFrom = intent.getBooleanExtra("se.sj.android.intent.extra.IS_FROM", false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container,
                    PickLocationFragment.newInstance(hintRes, selectedLocation, isFrom),
                    TAG_FRAGMENT_PICK_LOCATION);
            fragmentTransaction.commit();
        }
    }
}
