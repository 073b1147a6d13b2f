/*
 * Gives typed access to a card layout whose root is a CardView holding two buttons and a
 * RecyclerView. Both inflate overloads end in bind, which looks up each required child by id and
 * throws before any binding object is built if one is missing. A binding therefore never exists
 * with a null view. Callers either inflate a fresh copy of the layout or call bind on a view they
 * already hold.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;

/**
 * A view binding class for the views in R.layout.help_overview_questions_item
 */
public final class HelpOverviewQuestionsItemBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns; it is the view passed to bind, cast to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button actionContact;

    @NonNull
    public final Button actionMoreQuestions;

    @NonNull
    public final RecyclerView recyclerView;

    private HelpOverviewQuestionsItemBinding(
        @NonNull final CardView rootView,
        @NonNull final Button actionContact,
        @NonNull final Button actionMoreQuestions,
        @NonNull final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionContact = actionContact;
        this.actionMoreQuestions = actionMoreQuestions;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpOverviewQuestionsItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so there are no parent-derived layout params; the caller must
        // add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpOverviewQuestionsItemBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from the
        // parent without adding the view. Adding happens just below, so attachToParent true with a
        // null parent fails at addView.
        final View root = inflater.inflate(R.layout.help_overview_questions_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpOverviewQuestionsItemBinding bind(@NonNull final View rootView) {

        final int id = R.id.action_contact;
        // findChildViewById searches only the views below rootView, so the root itself is never
        // matched against these ids.
        final Button actionContact = ViewBindings.findChildViewById(rootView, id);
        if (actionContact == null) {
            // The message carries the full resource name of the missing id, so a layout that no
            // longer matches this class is named in the crash.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int id1 = R.id.action_more_questions;
        final Button actionMoreQuestions = ViewBindings.findChildViewById(rootView, id1);
        if (actionMoreQuestions == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id1)));
        }

        final int id2 = R.id.recycler_view;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id2);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
        }

        // The cast throws ClassCastException if the bound root is not a CardView, so bind expects
        // the card as its argument.
        return new HelpOverviewQuestionsItemBinding(
            (CardView)rootView,
            actionContact,
            actionMoreQuestions,
            recyclerView
        );
    }
}
