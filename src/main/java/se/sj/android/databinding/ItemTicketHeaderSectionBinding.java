/*
 * Binds the item_ticket_header_section layout, whose root is a ConstraintLayout. ItemTicketBinding
 * nests it by calling bind on the header view it finds. bind looks up seven children in a fixed
 * order, building an ItemTicketOtherOperatorInfoBinding for the otherOperatorInfo subtree along
 * the way, and returns a binding only when every lookup succeeds. The inflate overloads let the
 * header be used on its own and also end in bind. A missing child here makes bind throw a
 * NullPointerException, which also ends any ItemTicketBinding.bind that called it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemTicketHeaderSectionBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final TextView departureDate;

    /**
     * Typed as AppCompatTextView, so the view found under the disruption id must be that class or
     * a subclass, or the assignment from the generic lookup fails with a ClassCastException.
     */
    @NonNull
    public final AppCompatTextView disruption;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageButton menuButton;

    /**
     * A nested binding, not a view; callers reach that subtree's views through it.
     */
    @NonNull
    public final ItemTicketOtherOperatorInfoBinding otherOperatorInfo;

    @NonNull
    public final TextView route;

    @NonNull
    public final TextView travellers;

    /**
     * Only bind calls this, after all seven lookups have succeeded.
     */
    private ItemTicketHeaderSectionBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull TextView departureDate, @NonNull AppCompatTextView disruption,
            @NonNull View divider, @NonNull ImageButton menuButton,
            @NonNull ItemTicketOtherOperatorInfoBinding otherOperatorInfo,
            @NonNull TextView route, @NonNull TextView travellers) {
        this.rootView = rootView;
        this.departureDate = departureDate;
        this.disruption = disruption;
        this.divider = divider;
        this.menuButton = menuButton;
        this.otherOperatorInfo = otherOperatorInfo;
        this.route = route;
        this.travellers = travellers;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTicketHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is left detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTicketHeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; attaching happens separately below and then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_ticket_header_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTicketHeaderSectionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block exits at the first null. If route is missing, the earlier lookups and
        // the otherOperatorInfo bind have already run, and id equals R.id.route when control
        // leaves the block.
        missingId: {
            id = R.id.departure_date;
            TextView departureDate = ViewBindings.findChildViewById(rootView, id);
            if (departureDate == null) {
                break missingId;
            }

            id = R.id.disruption;
            AppCompatTextView disruption = ViewBindings.findChildViewById(rootView, id);
            if (disruption == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.menu_button;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.otherOperatorInfo;
            View otherOperatorInfo = ViewBindings.findChildViewById(rootView, id);
            if (otherOperatorInfo == null) {
                break missingId;
            }
            // The subtree is bound right after its view is found, before route and travellers are
            // checked, so an exception from that bind surfaces before those lookups.
            ItemTicketOtherOperatorInfoBinding binding_otherOperatorInfo = ItemTicketOtherOperatorInfoBinding.bind(otherOperatorInfo);

            id = R.id.route;
            TextView route = ViewBindings.findChildViewById(rootView, id);
            if (route == null) {
                break missingId;
            }

            id = R.id.travellers;
            TextView travellers = ViewBindings.findChildViewById(rootView, id);
            if (travellers == null) {
                break missingId;
            }

            // The cast requires that bind receive this layout's ConstraintLayout root, as
            // ItemTicketBinding does with the view it finds under ticketHeader.
            return new ItemTicketHeaderSectionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, departureDate, disruption, divider, menuButton, binding_otherOperatorInfo, route, travellers);
        }
        // Turns the id left by the break into its resource name so the exception says which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
