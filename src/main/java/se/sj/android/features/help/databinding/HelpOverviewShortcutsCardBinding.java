/*
 * Wraps a shortcuts card, a CardView root holding three TextViews, and exposes those views as
 * fields. inflate builds the layout and passes its root to bind. bind finds the three children by
 * id in a fixed order and throws NullPointerException at the first one missing. Only then is the
 * binding constructed, so every public field is set whenever an instance exists.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;

/**
 * A view binding class for the views in R.layout.help_overview_shortcuts_card
 */
public final class HelpOverviewShortcutsCardBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view given to bind, viewed as a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView appReview;

    @NonNull
    public final TextView customerServiceAtStation;

    @NonNull
    public final TextView rightsAndCompensation;

    private HelpOverviewShortcutsCardBinding(
        @NonNull final CardView rootView,
        @NonNull final TextView appReview,
        @NonNull final TextView customerServiceAtStation,
        @NonNull final TextView rightsAndCompensation) {
        this.rootView = rootView;
        this.appReview = appReview;
        this.customerServiceAtStation = customerServiceAtStation;
        this.rightsAndCompensation = rightsAndCompensation;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpOverviewShortcutsCardBinding inflate(@NonNull final LayoutInflater inflater) {
        // Shortcut for inflating a detached copy. The result has no parent and no parent-derived
        // layout params until the caller attaches getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpOverviewShortcutsCardBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done separately below, so a null
        // parent is fine unless attachToParent is true, in which case addView fails.
        final View root = inflater.inflate(R.layout.help_overview_shortcuts_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpOverviewShortcutsCardBinding bind(@NonNull final View rootView) {

        final int id = R.id.app_review;
        // Lookups run in field order. If both app_review and rights_and_compensation are missing,
        // the exception names app_review.
        final TextView appReview = ViewBindings.findChildViewById(rootView, id);
        if (appReview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int id1 = R.id.customer_service_at_station;
        // Each id must exist below rootView. The root view itself is not searched, so putting one
        // of these ids on the root would still throw.
        final TextView customerServiceAtStation = ViewBindings.findChildViewById(rootView, id1);
        if (customerServiceAtStation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id1)));
        }

        final int id2 = R.id.rights_and_compensation;
        final TextView rightsAndCompensation = ViewBindings.findChildViewById(rootView, id2);
        if (rightsAndCompensation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
        }

        // Casting here rather than at the top means a wrong root type surfaces as
        // ClassCastException only after all three children were found.
        return new HelpOverviewShortcutsCardBinding(
            (CardView)rootView,
            appReview,
            customerServiceAtStation,
            rightsAndCompensation
        );
    }
}
