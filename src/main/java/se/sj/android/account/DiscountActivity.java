/*
 * Shows one discount: createIntent puts a UnifiedDiscount extra on the intent, and onCreate hands
 * that extra to a DiscountFragment placed in the fragment container.
 */
package se.sj.android.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.UnifiedDiscount;

public class DiscountActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            // Reads the same key createIntent writes, and is null if the intent lacks it.
            UnifiedDiscount extra = getIntent().getParcelableExtra("se.sj.android.extra.DISCOUNT");
            DiscountFragment fragment = DiscountFragment.newInstance(extra);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, "fragment_discount").commit();
        }
    }

    @Override protected String getAnalyticsViewName() {
        return "VIEW_DISCOUNT_DETAIL";
    }

    /**
     * The extra key must stay identical to the one read in onCreate.
     */
    public static Intent createIntent(Context context, UnifiedDiscount extra) {
        return new Intent(context, DiscountActivity.class)
            .putExtra("se.sj.android.extra.DISCOUNT", extra);
    }
}
