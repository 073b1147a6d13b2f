/*
 * Binds the fragment_mvk_rebook_success layout to typed fields. inflate builds the view tree from
 * the layout resource, then bind looks up six required child views by id and stores them, with the
 * RelativeLayout root, in one holder whose fields never change. Callers either inflate fresh views
 * or pass an existing tree to bind. Both paths end in bind, so both fail the same way when a child
 * is absent, and getRoot returns the exact root view bind was handed.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

public final class FragmentMvkRebookSuccessBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final MaterialButton actionDone;

    public final ImageView checkmark;

    public final TextView distribution;

    public final TextView orderId;

    public final TextView phone;

    public final TextView title;

    private FragmentMvkRebookSuccessBinding(RelativeLayout rootView, MaterialButton actionDone,
            ImageView checkmark, TextView distribution, TextView orderId, TextView phone,
            TextView title) {
        this.rootView = rootView;
        this.actionDone = actionDone;
        this.checkmark = checkmark;
        this.distribution = distribution;
        this.orderId = orderId;
        this.phone = phone;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so no parent layout params are generated for the root and nothing is
     * attached.
     */
    public static FragmentMvkRebookSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMvkRebookSuccessBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params here. The addView below does the attaching, and it throws on a null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_mvk_rebook_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMvkRebookSuccessBinding bind(View rootView) {
        // On the first missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.action_done;
            MaterialButton actionDone = ViewBindings.findChildViewById(rootView, id);
            if (actionDone == null) {
                break missingId;
            }

            id = R.id.checkmark;
            ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.distribution;
            TextView distribution = ViewBindings.findChildViewById(rootView, id);
            if (distribution == null) {
                break missingId;
            }

            id = R.id.order_id;
            TextView orderId = ViewBindings.findChildViewById(rootView, id);
            if (orderId == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast expects the layout's top view to be a RelativeLayout. Any other root type
            // throws ClassCastException here rather than the missing-view error.
            return new FragmentMvkRebookSuccessBinding((RelativeLayout) rootView, actionDone,
                    checkmark, distribution, orderId, phone, title);
        }
        // Checks run in field order and stop at the first null, so only one id is reported even if
        // several are absent. getResourceName gives the package:type/entry form, for example
        // ending in id/checkmark when the checkmark lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
