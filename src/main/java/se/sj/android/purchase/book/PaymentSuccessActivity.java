/*
 * Screen shown after a completed purchase; it hosts PaymentSuccessFragment for the cart token and
 * order passed in its intent.
 */
package se.sj.android.purchase.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.Order;
import se.sj.android.util.Parcels;

public class PaymentSuccessActivity extends BaseActivity {

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_PURCHASE_COMPLETE";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_payment_success);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and no new one is made.
        if (savedInstanceState == null) {
            String cartToken = getIntent().getStringExtra("se.sj.android.intent.extra.CART_TOKEN");
            Order order = (Order) Parcels.unwrap(getIntent().getParcelableExtra("se.sj.android.intent.extra.ORDER"));
            // An order whose total price is free gets the fast-track title instead of the default
            // one.
            if (order.totalPrice.isFree()) {
                setTitle(R.string.activity_title_payment_success_fast_track);
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, PaymentSuccessFragment.newInstance(cartToken, order), "fragment_payment_success")
                    .commit();
        }
    }

    /**
     * Builds the intent that onCreate reads; the order is wrapped with Parcels to match the unwrap
     * there, and both extra keys must stay the same on both sides.
     */
    public static Intent createIntent(Context context, String cartToken, Order order) {
        return new Intent(context, PaymentSuccessActivity.class)
                .putExtra("se.sj.android.intent.extra.CART_TOKEN", cartToken)
                .putExtra("se.sj.android.intent.extra.ORDER", Parcels.wrap(order));
    }
}
