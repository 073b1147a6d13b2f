/*
 * Binds the item_ticket_discount card layout, giving typed access to one barrier and four
 * MaterialButtons under a MaterialCardView root. The inflate overloads create the tree, and both
 * end in bind. bind finds each child by id in a fixed order and calls the private constructor only
 * when all five are present. If any lookup fails, bind throws a NullPointerException carrying the
 * resource name of the id it could not find. No nested bindings are built, so the check covers
 * only the direct lookups in bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

public final class ItemTicketDiscountBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootView;

    @NonNull
    public final Barrier bookShowTicketButtonsBarrier;

    @NonNull
    public final MaterialButton departuresButton;

    /**
     * The active and inactive variants are separate required views; bind fails if either one is
     * absent from the layout.
     */
    @NonNull
    public final MaterialButton openTravelModeButtonActive;

    @NonNull
    public final MaterialButton openTravelModeButtonInactive;

    @NonNull
    public final MaterialButton showTicketButton;

    /**
     * Reachable only from bind, which has already confirmed that each argument is non-null.
     */
    private ItemTicketDiscountBinding(@NonNull com.google.android.material.card.MaterialCardView rootView,
            @NonNull Barrier bookShowTicketButtonsBarrier, @NonNull MaterialButton departuresButton,
            @NonNull MaterialButton openTravelModeButtonActive,
            @NonNull MaterialButton openTravelModeButtonInactive,
            @NonNull MaterialButton showTicketButton) {
        this.rootView = rootView;
        this.bookShowTicketButtonsBarrier = bookShowTicketButtonsBarrier;
        this.departuresButton = departuresButton;
        this.openTravelModeButtonActive = openTravelModeButtonActive;
        this.openTravelModeButtonInactive = openTravelModeButtonInactive;
        this.showTicketButton = showTicketButton;
    }

    @Override
    @NonNull
    public com.google.android.material.card.MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTicketDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent: the root gets no parent-derived layout params
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTicketDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attaching off and adding the root afterwards still lets the parent supply
        // layout params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_ticket_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTicketDiscountBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it holds the id that was not found.
        // Ids after the missing one are never looked up.
        missingId: {
            id = R.id.book_show_ticket_buttons_barrier;
            Barrier bookShowTicketButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bookShowTicketButtonsBarrier == null) {
                break missingId;
            }

            id = R.id.departures_button;
            MaterialButton departuresButton = ViewBindings.findChildViewById(rootView, id);
            if (departuresButton == null) {
                break missingId;
            }

            id = R.id.open_travel_mode_button_active;
            MaterialButton openTravelModeButtonActive = ViewBindings.findChildViewById(rootView, id);
            if (openTravelModeButtonActive == null) {
                break missingId;
            }

            id = R.id.open_travel_mode_button_inactive;
            MaterialButton openTravelModeButtonInactive = ViewBindings.findChildViewById(rootView, id);
            if (openTravelModeButtonInactive == null) {
                break missingId;
            }

            id = R.id.show_ticket_button;
            MaterialButton showTicketButton = ViewBindings.findChildViewById(rootView, id);
            if (showTicketButton == null) {
                break missingId;
            }

            // Casting to MaterialCardView requires that the view passed to bind be the card at the
            // top of this layout.
            return new ItemTicketDiscountBinding((com.google.android.material.card.MaterialCardView) rootView, bookShowTicketButtonsBarrier, departuresButton, openTravelModeButtonActive, openTravelModeButtonInactive, showTicketButton);
        }
        // Only breaks reach here. For a missing departures button, id is R.id.departures_button,
        // and getResourceName supplies its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
