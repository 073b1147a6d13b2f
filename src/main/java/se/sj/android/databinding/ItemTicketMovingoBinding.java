/*
 * Binds the item_ticket_movingo layout, whose root is a ConstraintLayout, to nine typed fields
 * covering action controls, status texts and a progress bar. The inflate overloads create the tree
 * from that layout and pass its root to bind. bind looks up the children by id in a fixed order
 * and constructs the binding only when all nine are present. Any missing child makes bind throw a
 * NullPointerException carrying the resource name of the first id not found, and no later ids are
 * looked up. Unlike the card bindings, the root here is cast to ConstraintLayout, so bind must
 * receive a view of that type.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

public final class ItemTicketMovingoBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Held as a LinearLayout rather than a button, so only the container is exposed; nothing
     * inside it is bound here.
     */
    @NonNull
    public final LinearLayout actionActivate;

    @NonNull
    public final MaterialButton actionDepartures;

    @NonNull
    public final MaterialButton actionOpenItm;

    @NonNull
    public final MaterialButton actionShowTicket;

    @NonNull
    public final TextView barcodeExpiredWarning;

    @NonNull
    public final TextView daysLeft;

    @NonNull
    public final TextView nextValidFrom;

    /**
     * The lookup is scoped to this root, so a view with the same id elsewhere in the window is not
     * picked up.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView text;

    /**
     * Only bind constructs this, after confirming every one of the nine views exists.
     */
    private ItemTicketMovingoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull LinearLayout actionActivate, @NonNull MaterialButton actionDepartures,
            @NonNull MaterialButton actionOpenItm, @NonNull MaterialButton actionShowTicket,
            @NonNull TextView barcodeExpiredWarning, @NonNull TextView daysLeft,
            @NonNull TextView nextValidFrom, @NonNull ProgressBar progress,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.actionActivate = actionActivate;
        this.actionDepartures = actionDepartures;
        this.actionOpenItm = actionOpenItm;
        this.actionShowTicket = actionShowTicket;
        this.barcodeExpiredWarning = barcodeExpiredWarning;
        this.daysLeft = daysLeft;
        this.nextValidFrom = nextValidFrom;
        this.progress = progress;
        this.text = text;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTicketMovingoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, so no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTicketMovingoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation. Attaching is done
        // separately below and then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_ticket_movingo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTicketMovingoBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves id naming the missing view. If
        // next_valid_from is missing, the first six lookups have succeeded, id equals
        // R.id.next_valid_from, and the progress and text lookups are skipped.
        missingId: {
            id = R.id.action_activate;
            // Typed lookups cast their result on assignment, so a view of the wrong class under
            // one of these ids throws ClassCastException rather than breaking out of the block.
            LinearLayout actionActivate = ViewBindings.findChildViewById(rootView, id);
            if (actionActivate == null) {
                break missingId;
            }

            id = R.id.action_departures;
            MaterialButton actionDepartures = ViewBindings.findChildViewById(rootView, id);
            if (actionDepartures == null) {
                break missingId;
            }

            id = R.id.action_open_itm;
            MaterialButton actionOpenItm = ViewBindings.findChildViewById(rootView, id);
            if (actionOpenItm == null) {
                break missingId;
            }

            id = R.id.action_showTicket;
            MaterialButton actionShowTicket = ViewBindings.findChildViewById(rootView, id);
            if (actionShowTicket == null) {
                break missingId;
            }

            id = R.id.barcode_expired_warning;
            TextView barcodeExpiredWarning = ViewBindings.findChildViewById(rootView, id);
            if (barcodeExpiredWarning == null) {
                break missingId;
            }

            id = R.id.days_left;
            TextView daysLeft = ViewBindings.findChildViewById(rootView, id);
            if (daysLeft == null) {
                break missingId;
            }

            id = R.id.next_valid_from;
            TextView nextValidFrom = ViewBindings.findChildViewById(rootView, id);
            if (nextValidFrom == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Casting to ConstraintLayout requires that bind receive this layout's root, not a
            // child or a different container.
            return new ItemTicketMovingoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, actionActivate, actionDepartures, actionOpenItm, actionShowTicket, barcodeExpiredWarning, daysLeft, nextValidFrom, progress, text);
        }
        // Only a break reaches this line, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
