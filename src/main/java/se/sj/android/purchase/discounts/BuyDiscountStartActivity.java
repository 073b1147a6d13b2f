/*
 * Opens the discount purchase start screen. createIntent stores the return intent and the chosen
 * discount as extras. On first creation, onCreate reads both back and places a
 * BuyDiscountStartFragment in the container.
 */
package se.sj.android.purchase.discounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.UnifiedDiscount;

public class BuyDiscountStartActivity extends BaseActivity
{
    @Override
    protected String getAnalyticsViewName()
    {
        return "VIEW_PURCHASE_DISCOUNT_START";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buydiscountstart);
        if (savedInstanceState == null)
        {
            Intent returnIntent = getIntent().getParcelableExtra("se.sj.android.intent.extra.INTENT");
            // Unlike the other discount screens, the discount is stored and read as a plain
            // Parcelable without Parcels wrapping, so createIntent and this read must stay in
            // step.
            UnifiedDiscount discount = getIntent().getParcelableExtra("se.sj.android.extra.DISCOUNT");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, BuyDiscountStartFragment.newInstance(returnIntent, discount), "buy_discount_main")
                    .commit();
        }
    }

    public static Intent createIntent(Context context, Intent returnIntent, UnifiedDiscount discount)
    {
        return new Intent(context, BuyDiscountStartActivity.class)
                .putExtra("se.sj.android.intent.extra.INTENT", returnIntent)
                .putExtra("se.sj.android.extra.DISCOUNT", discount);
    }
}
