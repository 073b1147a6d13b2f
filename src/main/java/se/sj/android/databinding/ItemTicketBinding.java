/*
 * Holds typed references to the views of the item_ticket layout, whose root is a MaterialCardView,
 * so callers can reach each child without looking it up themselves. Both inflate paths create the
 * view tree and hand its root to bind. bind looks up every required child by id, builds nested
 * bindings for the alert and header subtrees, and passes everything to the private constructor. A
 * binding therefore exists only once every child has been found; otherwise bind throws, naming the
 * first missing id. The fields are final and set once, so a binding reflects one inflated tree for
 * its whole life.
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

public final class ItemTicketBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootView;

    /**
     * Nested binding over the alertText subtree, built by ItemTicketAlertBinding.bind from the
     * view found under that id.
     */
    @NonNull
    public final ItemTicketAlertBinding alertText;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View segmentDivider;

    /**
     * Nested binding over the header subtree. ItemTicketHeaderSectionBinding.bind requires its own
     * seven children, so a missing header child also makes this binding's bind fail.
     */
    @NonNull
    public final ItemTicketHeaderSectionBinding ticketHeader;

    @NonNull
    public final MaterialButton ticketItmButton;

    @NonNull
    public final MaterialButton ticketItmButtonPrimary;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView ticketSegments;

    private ItemTicketBinding(@NonNull com.google.android.material.card.MaterialCardView rootView,
            @NonNull ItemTicketAlertBinding alertText, @NonNull Barrier barrier,
            @NonNull View segmentDivider, @NonNull ItemTicketHeaderSectionBinding ticketHeader,
            @NonNull MaterialButton ticketItmButton,
            @NonNull MaterialButton ticketItmButtonPrimary,
            @NonNull androidx.recyclerview.widget.RecyclerView ticketSegments) {
        this.rootView = rootView;
        this.alertText = alertText;
        this.barrier = barrier;
        this.segmentDivider = segmentDivider;
        this.ticketHeader = ticketHeader;
        this.ticketItmButton = ticketItmButton;
        this.ticketItmButtonPrimary = ticketItmButtonPrimary;
        this.ticketSegments = ticketSegments;
    }

    @Override
    @NonNull
    public com.google.android.material.card.MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root gets no layout params from a parent
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for the root. Attaching
        // is left false here and done by hand below, so attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTicketBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each lookup stores its id before searching, so a break on the first null
        // leaves id naming exactly that view. For example, if the barrier is absent, id still
        // equals R.id.barrier when the throw below runs, and the four later lookups never happen.
        missingId: {
            id = R.id.alertText;
            View alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }
            // The alert view is bound only after the null check above, so the nested bind never
            // receives null.
            ItemTicketAlertBinding binding_alertText = ItemTicketAlertBinding.bind(alertText);

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.segmentDivider;
            View segmentDivider = ViewBindings.findChildViewById(rootView, id);
            if (segmentDivider == null) {
                break missingId;
            }

            id = R.id.ticketHeader;
            View ticketHeader = ViewBindings.findChildViewById(rootView, id);
            if (ticketHeader == null) {
                break missingId;
            }
            ItemTicketHeaderSectionBinding binding_ticketHeader = ItemTicketHeaderSectionBinding.bind(ticketHeader);

            id = R.id.ticketItmButton;
            MaterialButton ticketItmButton = ViewBindings.findChildViewById(rootView, id);
            if (ticketItmButton == null) {
                break missingId;
            }

            id = R.id.ticketItmButtonPrimary;
            MaterialButton ticketItmButtonPrimary = ViewBindings.findChildViewById(rootView, id);
            if (ticketItmButtonPrimary == null) {
                break missingId;
            }

            id = R.id.ticketSegments;
            androidx.recyclerview.widget.RecyclerView ticketSegments = ViewBindings.findChildViewById(rootView, id);
            if (ticketSegments == null) {
                break missingId;
            }

            // The cast assumes rootView is this layout's MaterialCardView root; a root of any
            // other type throws ClassCastException here.
            return new ItemTicketBinding((com.google.android.material.card.MaterialCardView) rootView, binding_alertText, barrier, segmentDivider, binding_ticketHeader, ticketItmButton, ticketItmButtonPrimary, ticketSegments);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
