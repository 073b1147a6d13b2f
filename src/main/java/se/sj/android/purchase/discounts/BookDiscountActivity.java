/*
 * Hosts the discount-booking screen. createIntent packs a return intent and the wrapped booking
 * parameter into extras. onCreate reads them back under the same keys and places a
 * BookDiscountFragment in the container.
 */
package se.sj.android.purchase.discounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.parameters.BookDiscountParameter;
import se.sj.android.util.Parcels;

public class BookDiscountActivity extends BaseActivity
{
    @Override
    protected String getAnalyticsViewName()
    {
        return "VIEW_PURCHASE_DISCOUNT";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookdiscount);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null)
        {
            Intent intent = getIntent();
            Intent returnIntent = intent.getParcelableExtra("se.sj.android.intent.extra.INTENT");
            BookDiscountParameter parameter = Parcels.unwrap(intent.getParcelableExtra("se.sj.android.extra.EXTRA_DISCOUNT_BOOKING_PARAMETER"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, BookDiscountFragment.newInstance(returnIntent, parameter),
                            "fragment_book_discount")
                    .commit();
        }
    }

    /**
     * These extra keys must match the ones read in onCreate. The parameter is wrapped with Parcels
     * here and unwrapped there.
     */
    public static Intent createIntent(Context context, Intent returnIntent, BookDiscountParameter parameter)
    {
        return new Intent(context, BookDiscountActivity.class)
                .putExtra("se.sj.android.intent.extra.INTENT", returnIntent)
                .putExtra("se.sj.android.extra.EXTRA_DISCOUNT_BOOKING_PARAMETER", Parcels.wrap(parameter));
    }
}
