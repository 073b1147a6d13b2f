/*
 * A payment bottom sheet that adds no fields or details of its own; its builder only creates the
 * fragment, and every other behaviour comes from PaymentBottomSheetFragment.
 */
package se.sj.android.purchase.book;

import android.content.Context;

public class GenericPaymentBottomSheetFragment extends PaymentBottomSheetFragment<PaymentBottomSheetFragment.State> {

    public static class Builder extends PaymentBottomSheetFragment.Builder<Builder, GenericPaymentBottomSheetFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected GenericPaymentBottomSheetFragment createFragment() {
            return new GenericPaymentBottomSheetFragment();
        }
    }

}
