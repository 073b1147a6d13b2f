/*
 * Shows one discount in a list row. The constructor looks up an icon and three text lines once,
 * and bind fills them from a UsableDiscount. The name always shows; the validity line is hidden
 * when there is no period, and the locations line is hidden when there are no locations.
 */
package se.sj.android.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.joda.time.Interval;

import se.sj.android.R;
import se.sj.android.api.objects.UsableDiscount;
import se.sj.android.ui.DiscountView;
import se.sj.android.util.PresentationUtils;

public class DiscountItemHelper {

    public final DiscountView icon;
    public final TextView    line1;
    public final TextView    line2;
    public final TextView    line3;

    public DiscountItemHelper(View itemView) {
        icon = ButterKnife.findById(itemView, R.id.icon);
        line1 = ButterKnife.findById(itemView, R.id.line1);
        line2 = ButterKnife.findById(itemView, R.id.line2);
        line3 = ButterKnife.findById(itemView, R.id.line3);
    }

    public void bind(final UsableDiscount discount) {
        icon.setDiscount(discount);

        // Discount name
        line1.setText(PresentationUtils.formatDiscountDisplayName(discount));

        // Validity period
        Interval validityPeriod = discount.getApplicableDiscount().getApplicableValidityPeriod();
        // Visibility is set on both branches because the same views get bound again for other
        // discounts and would otherwise keep the previous row's visibility.
        if (validityPeriod == null) {
            line2.setVisibility(View.GONE);
        } else {
            line2.setVisibility(View.VISIBLE);
            line2.setText(PresentationUtils.formatValidityPeriod(line2.getContext(), validityPeriod));
        }

        // Travel locations
        if (discount.hasLocations()) {
            line3.setVisibility(View.VISIBLE);
            line3.setText(PresentationUtils.formatJourneyLocations(discount.getStartLocation(), discount.getEndLocation()));
        } else {
            line3.setVisibility(View.GONE);
        }
    }
}
