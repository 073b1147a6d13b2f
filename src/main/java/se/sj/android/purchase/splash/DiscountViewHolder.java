/*
 * Binds one usable discount to a list row. It shows the discount icon and class text, and enables
 * or disables the renew control depending on whether the discount can be renewed. The show action
 * appears only when a barcode bitmap is supplied. The start and end location labels share the row
 * width in proportion to the measured width of their names. The constructor looks up the child
 * views once, and bind is called for each item it displays.
 */
package se.sj.android.purchase.splash;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.sj.android.R;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.ui.DiscountView;
import se.sj.android.util.PresentationUtils;

/**
 * ViewHolder for a usable discount item
 */
class DiscountViewHolder extends RecyclerView.ViewHolder {

    public final DiscountView discountIcon;
    public final TextView startLocation;
    public final TextView endLocation;
    public final TextView classType;
    public final View renewButton;
    public final TextView renewText;
    public final View actionShow;

    /**
     * Copied from the start label's paint in the constructor, so bindLocations measures names with
     * that label's text size and typeface.
     */
    private final Paint mPaint = new Paint();

    public DiscountViewHolder(View discountView) {
        super(discountView);
        renewButton = ButterKnife.findById(discountView, R.id.action_renew);
        renewText = (TextView) ButterKnife.findById(discountView, R.id.renew_text);
        discountIcon = (DiscountView) ButterKnife.findById(discountView, R.id.icon_discount);
        startLocation = (TextView) ButterKnife.findById(discountView, R.id.start_location);
        endLocation = (TextView) ButterKnife.findById(discountView, R.id.end_location);
        classType = (TextView) ButterKnife.findById(discountView, R.id.class_type);
        actionShow = ButterKnife.findById(discountView, R.id.action_show);

        mPaint.set(startLocation.getPaint());
    }

    /**
     * Rejects a discount without locations with IllegalArgumentException before touching any view,
     * because bindLocations reads both the start and the end location. A null barcodeImage hides
     * the show action.
     */
    public void bind(UsableDiscount discount, Bitmap barcodeImage) {
        if (!discount.hasLocations()) {
            throw new IllegalArgumentException(String.format("Discount of type %s has no locations", discount.getDiscountCode()));
        }

        discountIcon.setDiscount(discount);
        classType.setText(PresentationUtils.formatDiscountClassType(classType.getContext(), discount, true));

        // Only the disabled branch clears the click listener; the enabled branch keeps whatever
        // listener is already set on the renew button.
        if (discount.canRenew()) {
            renewButton.setEnabled(true);
            renewButton.setClickable(true);
            renewText.setVisibility(View.VISIBLE);
        } else {
            renewButton.setEnabled(false);
            renewButton.setOnClickListener(null);
            renewButton.setClickable(false);
            renewText.setVisibility(View.GONE);
        }

        actionShow.setVisibility(barcodeImage == null ?  View.GONE : View.VISIBLE);

        bindLocations(discount);
    }

    private void bindLocations(UsableDiscount discount) {
        String start = discount.getStartLocation().getName();
        String end = discount.getEndLocation().getName();

        float textWidthFrom = mPaint.measureText(start);
        float textWidthTo = mPaint.measureText(end);
        LinearLayout.LayoutParams fromParams = (LinearLayout.LayoutParams) startLocation.getLayoutParams();
        LinearLayout.LayoutParams toParams = (LinearLayout.LayoutParams) endLocation.getLayoutParams();
        // Each label's weight is its share of the combined text width. For example, names
        // measuring 30 and 90 pixels give weights 0.25 and 0.75, so the longer name gets three
        // quarters of the space.
        fromParams.weight = textWidthFrom / (textWidthFrom + textWidthTo);
        toParams.weight = textWidthTo / (textWidthFrom + textWidthTo);

        startLocation.setText(start);
        // The weights were changed on the existing params object, so a layout request is needed
        // for them to take effect.
        startLocation.requestLayout();

        endLocation.setText(end);
        endLocation.requestLayout();
    }
}
