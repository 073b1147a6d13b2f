/*
 * Binds the children of the item_ticket_discount_common layout once they sit inside a container
 * the caller supplies. inflate adds the layout's views into parent and then binds parent itself,
 * so getRoot returns that container and the fields point at views inside it. bind can also be
 * called on any existing container that already holds these seven children. It looks up each child
 * by id and throws, naming the first one that is absent. Because the root is typed only as View,
 * no cast is made and any view type can serve as the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemTicketDiscountCommonBinding implements ViewBinding {
    /**
     * The root is the container the children were found in, not a view created from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton actionOverflow;

    @NonNull
    public final TextView daysLeft;

    @NonNull
    public final TextView discountDescription;

    @NonNull
    public final TextView discountTitle;

    @NonNull
    public final View divider;

    @NonNull
    public final Button renewButton;

    @NonNull
    public final TextView validityPeriod;

    private ItemTicketDiscountCommonBinding(@NonNull View rootView,
            @NonNull ImageButton actionOverflow, @NonNull TextView daysLeft,
            @NonNull TextView discountDescription, @NonNull TextView discountTitle,
            @NonNull View divider, @NonNull Button renewButton,
            @NonNull TextView validityPeriod) {
        this.rootView = rootView;
        this.actionOverflow = actionOverflow;
        this.daysLeft = daysLeft;
        this.discountDescription = discountDescription;
        this.discountTitle = discountTitle;
        this.divider = divider;
        this.renewButton = renewButton;
        this.validityPeriod = validityPeriod;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, because the layout's views are inflated straight into
     * it.
     */
    @NonNull
    public static ItemTicketDiscountCommonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so this explicit check turns a null parent into an
        // immediate NullPointerException naming "parent", before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent. Calling it twice on the
        // same parent adds them twice, and bind then picks the first match for each id.
        inflater.inflate(R.layout.item_ticket_discount_common, parent);
        // Binding parent rather than an inflated root makes getRoot return the very container the
        // caller passed in.
        return bind(parent);
    }

    @NonNull
    public static ItemTicketDiscountCommonBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a break leaves id pointing at the missing view.
        // With days_left absent, the message names the days_left resource and the remaining five
        // lookups never run.
        missingId: {
            id = R.id.action_overflow;
            ImageButton actionOverflow = ViewBindings.findChildViewById(rootView, id);
            if (actionOverflow == null) {
                break missingId;
            }

            id = R.id.days_left;
            TextView daysLeft = ViewBindings.findChildViewById(rootView, id);
            if (daysLeft == null) {
                break missingId;
            }

            id = R.id.discount_description;
            TextView discountDescription = ViewBindings.findChildViewById(rootView, id);
            if (discountDescription == null) {
                break missingId;
            }

            id = R.id.discount_title;
            TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
            if (discountTitle == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.renew_button;
            Button renewButton = ViewBindings.findChildViewById(rootView, id);
            if (renewButton == null) {
                break missingId;
            }

            id = R.id.validity_period;
            TextView validityPeriod = ViewBindings.findChildViewById(rootView, id);
            if (validityPeriod == null) {
                break missingId;
            }

            // All seven children were found, so the constructor receives only non-null values;
            // rootView is stored uncast.
            return new ItemTicketDiscountCommonBinding(rootView, actionOverflow, daysLeft, discountDescription, discountTitle, divider, renewButton, validityPeriod);
        }
        // Reached only by a break from the block above, with id still holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
