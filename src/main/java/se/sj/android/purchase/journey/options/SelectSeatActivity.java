/*
 * Hosts the seat-selection fragment, passing it the options parameter carried in the launching
 * intent.
 */
package se.sj.android.purchase.journey.options;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import se.sj.android.BaseActivity;
import se.sj.android.R;

public class SelectSeatActivity extends BaseActivity {

    private static final String TAG_FRAGMENT_PLACEMENTS = "fragment_placements";

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_PURCHASE_PLACEMENTS";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase2);

        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a fresh start; commitNow adds it synchronously before onCreate returns.
        if (savedInstanceState == null) {
            OptionsFragmentParameter params =
                    getIntent().getParcelableExtra("se.sj.android.intent.extra.OPTIONS_FRAGMENT_PARAMETER");

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            SelectSeatFragment.newInstance(params),
                            TAG_FRAGMENT_PLACEMENTS)
                    .commitNow();
        }
    }

    /**
     * Builds the launching intent with the parameter under the same extra key that onCreate reads.
     */
    public static @NonNull Intent createIntent(@NonNull Context context, @NonNull OptionsFragmentParameter parameter) {
        return new Intent(context, SelectSeatActivity.class)
                .putExtra("se.sj.android.intent.extra.OPTIONS_FRAGMENT_PARAMETER", parameter);
    }
}
