/*
 * Binds the views of a seat-and-price dialog layout into fields of a PickSeatPriceDialogFragment
 * and later clears them again, using ButterKnife's Unbinder contract. The constructor looks up
 * every view by id under the given root view and assigns it straight into the fragment's fields.
 * unbind() sets the same fields to null and forgets the target. The two calls must come in that
 * order, and unbind() may run only once per binding.
 */
package se.sj.android.purchase.timetable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.sj.android.R;

/**
 * Binding for the PickSeatPriceDialogFragment instance.
 */
public class PickSeatPriceDialogFragment_ViewBinding<T extends PickSeatPriceDialogFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled in. It is non-null from construction until unbind(),
     * and unbind() uses a null value here to detect a second call.
     */
    protected T target;

    /**
     * The source view must already contain the whole inflated layout. Each lookup is required, so
     * ButterKnife's Utils throws when any id is missing or its view is not of the requested class,
     * and the fragment is then left partly bound.
     */
    public PickSeatPriceDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field description is only used in the exception message when this lookup
        // fails.
        target.mDepartureTime = Utils.findRequiredViewAsType(source, R.id.departure_time, "field 'mDepartureTime'", TextView.class);
        target.mArrivalTime = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'mArrivalTime'", TextView.class);
        target.mLabelFix = Utils.findRequiredViewAsType(source, R.id.label_fix, "field 'mLabelFix'", TextView.class);
        target.mLabelFlex = Utils.findRequiredViewAsType(source, R.id.label_flex, "field 'mLabelFlex'", TextView.class);
        target.mLabelFull = Utils.findRequiredViewAsType(source, R.id.label_full, "field 'mLabelFull'", TextView.class);
        target.mRefundableDisclaimer = Utils.findRequiredViewAsType(source, R.id.label_refundable_disclaimer, "field 'mRefundableDisclaimer'", TextView.class);
        target.mDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.label_discounted_price, "field 'mDiscountedPrice'", TextView.class);
        // Each of the six class and fare cells is bound as a triple: a ViewGroup container, a
        // Button for the price, and a TextView for the no-price case. The ids and the field names
        // follow the same second/first class and fix/flex/full pattern, so a new cell needs all
        // three entries here and three matching lines in unbind().
        target.mSecondClassFix = Utils.findRequiredViewAsType(source, R.id.second_class_fix, "field 'mSecondClassFix'", ViewGroup.class);
        target.mPriceSecondClassFix = Utils.findRequiredViewAsType(source, R.id.price_second_class_fix, "field 'mPriceSecondClassFix'", Button.class);
        target.mNoPriceSecondClassFix = Utils.findRequiredViewAsType(source, R.id.no_price_second_class_fix, "field 'mNoPriceSecondClassFix'", TextView.class);
        target.mSecondClassFlex = Utils.findRequiredViewAsType(source, R.id.second_class_flex, "field 'mSecondClassFlex'", ViewGroup.class);
        target.mPriceSecondClassFlex = Utils.findRequiredViewAsType(source, R.id.price_second_class_flex, "field 'mPriceSecondClassFlex'", Button.class);
        target.mNoPriceSecondClassFlex = Utils.findRequiredViewAsType(source, R.id.no_price_second_class_flex, "field 'mNoPriceSecondClassFlex'", TextView.class);
        target.mSecondClassFull = Utils.findRequiredViewAsType(source, R.id.second_class_full, "field 'mSecondClassFull'", ViewGroup.class);
        target.mPriceSecondClassFull = Utils.findRequiredViewAsType(source, R.id.price_second_class_full, "field 'mPriceSecondClassFull'", Button.class);
        target.mNoPriceSecondClassFull = Utils.findRequiredViewAsType(source, R.id.no_price_second_class_full, "field 'mNoPriceSecondClassFull'", TextView.class);
        target.mFirstClassFix = Utils.findRequiredViewAsType(source, R.id.first_class_fix, "field 'mFirstClassFix'", ViewGroup.class);
        target.mPriceFirstClassFix = Utils.findRequiredViewAsType(source, R.id.price_first_class_fix, "field 'mPriceFirstClassFix'", Button.class);
        target.mNoPriceFirstClassFix = Utils.findRequiredViewAsType(source, R.id.no_price_first_class_fix, "field 'mNoPriceFirstClassFix'", TextView.class);
        target.mFirstClassFlex = Utils.findRequiredViewAsType(source, R.id.first_class_flex, "field 'mFirstClassFlex'", ViewGroup.class);
        target.mPriceFirstClassFlex = Utils.findRequiredViewAsType(source, R.id.price_first_class_flex, "field 'mPriceFirstClassFlex'", Button.class);
        target.mNoPriceFirstClassFlex = Utils.findRequiredViewAsType(source, R.id.no_price_first_class_flex, "field 'mNoPriceFirstClassFlex'", TextView.class);
        target.mFirstClassFull = Utils.findRequiredViewAsType(source, R.id.first_class_full, "field 'mFirstClassFull'", ViewGroup.class);
        target.mPriceFirstClassFull = Utils.findRequiredViewAsType(source, R.id.price_first_class_full, "field 'mPriceFirstClassFull'", Button.class);
        target.mNoPriceFirstClassFull = Utils.findRequiredViewAsType(source, R.id.no_price_first_class_full, "field 'mNoPriceFirstClassFull'", TextView.class);
        // The remaining labels are single TextViews outside the cell grid.
        target.mPastTrain = Utils.findRequiredViewAsType(source, R.id.label_past_train, "field 'mPastTrain'", TextView.class);
        target.mAdditionalPrice = Utils.findRequiredViewAsType(source, R.id.label_additional_price, "field 'mAdditionalPrice'", TextView.class);
        target.mLastMinuteDescription = Utils.findRequiredViewAsType(source, R.id.label_last_minute, "field 'mLastMinuteDescription'", TextView.class);
        target.mLoyaltyCampaignEarning = Utils.findRequiredViewAsType(source, R.id.label_loyalty_campaign_earning, "field 'mLoyaltyCampaignEarning'", TextView.class);
    }

    /**
     * Every field set in the constructor must also be nulled here, or the fragment keeps a
     * reference into a view hierarchy it no longer owns.
     */
    @Override
    public void unbind() {
        // A local copy is taken so the null check and the clearing below work on one value.
        T target = this.target;
        // A second unbind(), or one after the target has been cleared, fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDepartureTime = null;
        target.mArrivalTime = null;
        target.mLabelFix = null;
        target.mLabelFlex = null;
        target.mLabelFull = null;
        target.mRefundableDisclaimer = null;
        target.mDiscountedPrice = null;
        target.mSecondClassFix = null;
        target.mPriceSecondClassFix = null;
        target.mNoPriceSecondClassFix = null;
        target.mSecondClassFlex = null;
        target.mPriceSecondClassFlex = null;
        target.mNoPriceSecondClassFlex = null;
        target.mSecondClassFull = null;
        target.mPriceSecondClassFull = null;
        target.mNoPriceSecondClassFull = null;
        target.mFirstClassFix = null;
        target.mPriceFirstClassFix = null;
        target.mNoPriceFirstClassFix = null;
        target.mFirstClassFlex = null;
        target.mPriceFirstClassFlex = null;
        target.mNoPriceFirstClassFlex = null;
        target.mFirstClassFull = null;
        target.mPriceFirstClassFull = null;
        target.mNoPriceFirstClassFull = null;
        target.mPastTrain = null;
        target.mAdditionalPrice = null;
        target.mLastMinuteDescription = null;
        target.mLoyaltyCampaignEarning = null;

        // Clearing the target last is what makes the check above throw on any later call.
        this.target = null;
    }
}
