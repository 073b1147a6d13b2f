/*
 * Hosts the purchase-complete screen. createIntent puts the return intent and the wrapped
 * multiride, discount service and price into extras. On first creation, onCreate unwraps the same
 * four keys and hands them to a BuyDiscountDoneFragment in the container.
 */
package se.sj.android.purchase.discounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.DiscountService;
import se.sj.android.api.objects.Order;
import se.sj.android.util.Parcels;

public class BuyDiscountDoneActivity extends BaseActivity
{
    @Override
    protected String getAnalyticsViewName()
    {
        return "VIEW_PURCHASE_DISCOUNT_COMPLETE";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buydiscountdone);
        // This runs only on first creation; on recreation the restored fragment keeps its own
        // arguments.
        if (savedInstanceState == null)
        {
            Intent returnIntent = getIntent().getParcelableExtra("se.sj.android.intent.extra.INTENT");
            // These three extras were wrapped in createIntent and so are unwrapped here, while the
            // return intent is a plain Parcelable read directly.
            Order.Multiride multiride = Parcels.unwrap(getIntent().getParcelableExtra("se.sj.android.intent.extra.MULTIRIDE"));
            DiscountService discountService = Parcels.unwrap(getIntent().getParcelableExtra("se.sj.android.intent.extra.DISCOUNT_SERVICE"));
            DiscountService.DiscountPrice discountPrice = Parcels.unwrap(getIntent().getParcelableExtra("se.sj.android.intent.extra.DISCOUNT_PRICE"));

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            BuyDiscountDoneFragment.newInstance(returnIntent, multiride, discountService, discountPrice),
                            "fragment")
                    .commit();
        }
    }

    /**
     * Each key here must equal the one read in onCreate. A mismatch yields null values, which the
     * fragment dereferences when it draws its views.
     */
    public static Intent createIntent(Context context, Intent returnIntent, Order.Multiride multiride, DiscountService discountService, DiscountService.DiscountPrice discountPrice)
    {
        return new Intent(context, BuyDiscountDoneActivity.class)
                .putExtra("se.sj.android.intent.extra.INTENT", returnIntent)
                .putExtra("se.sj.android.intent.extra.MULTIRIDE", Parcels.wrap(multiride))
                .putExtra("se.sj.android.intent.extra.DISCOUNT_SERVICE", Parcels.wrap(discountService))
                .putExtra("se.sj.android.intent.extra.DISCOUNT_PRICE", Parcels.wrap(discountPrice));
    }
}
