/*
 * Binds the children of the item_ticket_movingo_common layout inside a container supplied by the
 * caller, and uses that container as the binding's root. inflate adds the layout's views to parent
 * and then runs bind on parent, so getRoot returns the caller's view. bind can also be used on an
 * existing container that already holds these children. Seven lookups run in order, and the
 * binding is built only if all of them succeed; otherwise bind throws, naming the first missing
 * id. No cast is applied to the root, so any View type is accepted.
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

public final class ItemTicketMovingoCommonBinding implements ViewBinding {
    /**
     * Whatever container bind was given; this layout does not supply a root of its own.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton actionOverflow;

    /**
     * A Button field, so any Button subclass found under action_renew is accepted.
     */
    @NonNull
    public final Button actionRenew;

    @NonNull
    public final TextView className;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView type;

    @NonNull
    public final TextView validUntil;

    private ItemTicketMovingoCommonBinding(@NonNull View rootView,
            @NonNull ImageButton actionOverflow, @NonNull Button actionRenew,
            @NonNull TextView className, @NonNull View divider, @NonNull TextView title,
            @NonNull TextView type, @NonNull TextView validUntil) {
        this.rootView = rootView;
        this.actionOverflow = actionOverflow;
        this.actionRenew = actionRenew;
        this.className = className;
        this.divider = divider;
        this.title = title;
        this.type = type;
        this.validUntil = validUntil;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTicketMovingoCommonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation does nothing at run time; this check fails fast with the message
        // "parent" before any inflation work is done.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent. Repeating the call on one
        // parent adds duplicate children, and bind would then find the first of each.
        inflater.inflate(R.layout.item_ticket_movingo_common, parent);
        // Binding parent makes the caller's container the root returned by getRoot.
        return bind(parent);
    }

    @NonNull
    public static ItemTicketMovingoCommonBinding bind(@NonNull View rootView) {
        int id;
        // If class_name is missing, action_overflow and action_renew have already been found, id
        // equals R.id.class_name at the break, and the four later lookups are skipped.
        missingId: {
            id = R.id.action_overflow;
            ImageButton actionOverflow = ViewBindings.findChildViewById(rootView, id);
            if (actionOverflow == null) {
                break missingId;
            }

            id = R.id.action_renew;
            Button actionRenew = ViewBindings.findChildViewById(rootView, id);
            if (actionRenew == null) {
                break missingId;
            }

            id = R.id.class_name;
            TextView className = ViewBindings.findChildViewById(rootView, id);
            if (className == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.valid_until;
            TextView validUntil = ViewBindings.findChildViewById(rootView, id);
            if (validUntil == null) {
                break missingId;
            }

            // All seven lookups succeeded, so each argument is non-null; rootView is stored as
            // given, with no cast.
            return new ItemTicketMovingoCommonBinding(rootView, actionOverflow, actionRenew, className, divider, title, type, validUntil);
        }
        // Converts the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
