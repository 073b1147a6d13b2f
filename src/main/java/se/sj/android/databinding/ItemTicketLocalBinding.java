/*
 * Binds the item_ticket_local card layout, exposing its six children under a MaterialCardView
 * root. Both inflate overloads build the tree from that layout and pass the root to bind. bind
 * finds each child by id, in the same order as the fields are declared. It calls the private
 * constructor once all six are present; otherwise it throws a NullPointerException naming the
 * first id it could not find. No nested bindings are built, so every field is a plain view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemTicketLocalBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView operatorLogo;

    @NonNull
    public final TextView passengers;

    /**
     * Typed as Button, so any Button subclass found under show_ticket_button fits this field.
     */
    @NonNull
    public final Button showTicketButton;

    @NonNull
    public final TextView zoneDescription;

    @NonNull
    public final TextView zoneTitle;

    /**
     * Called only from bind, once every lookup has returned non-null.
     */
    private ItemTicketLocalBinding(@NonNull com.google.android.material.card.MaterialCardView rootView,
            @NonNull View divider, @NonNull ImageView operatorLogo,
            @NonNull TextView passengers, @NonNull Button showTicketButton,
            @NonNull TextView zoneDescription, @NonNull TextView zoneTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.operatorLogo = operatorLogo;
        this.passengers = passengers;
        this.showTicketButton = showTicketButton;
        this.zoneDescription = zoneDescription;
        this.zoneTitle = zoneTitle;
    }

    @Override
    @NonNull
    public com.google.android.material.card.MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTicketLocalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTicketLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always off in this call. When attachToParent is true, the root is added to
        // parent by hand afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ticket_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTicketLocalBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so it names the failed view after a break. For example, if
        // zone_title is the only absent view, the first five lookups succeed and the message names
        // zone_title.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.operator_logo;
            ImageView operatorLogo = ViewBindings.findChildViewById(rootView, id);
            if (operatorLogo == null) {
                break missingId;
            }

            id = R.id.passengers;
            TextView passengers = ViewBindings.findChildViewById(rootView, id);
            if (passengers == null) {
                break missingId;
            }

            id = R.id.show_ticket_button;
            Button showTicketButton = ViewBindings.findChildViewById(rootView, id);
            if (showTicketButton == null) {
                break missingId;
            }

            id = R.id.zone_description;
            TextView zoneDescription = ViewBindings.findChildViewById(rootView, id);
            if (zoneDescription == null) {
                break missingId;
            }

            id = R.id.zone_title;
            TextView zoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (zoneTitle == null) {
                break missingId;
            }

            // The cast requires that the view given to bind be this layout's MaterialCardView
            // root.
            return new ItemTicketLocalBinding((com.google.android.material.card.MaterialCardView) rootView, divider, operatorLogo, passengers, showTicketButton, zoneDescription, zoneTitle);
        }
        // Reached only via a break; getResourceName makes the message readable instead of a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
