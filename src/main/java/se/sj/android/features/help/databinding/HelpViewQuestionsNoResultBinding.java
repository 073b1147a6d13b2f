/*
 * Binds the empty-result state of the questions list: a ConstraintLayout root with a guideline and
 * two text views. inflate produces the layout and delegates to bind. bind looks up each child by
 * id and throws NullPointerException, naming the resource, at the first one missing. The root is
 * also exposed as questionsEmptyStateContainer, so a caller can show or hide the whole state
 * through either reference.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;

/**
 * A view binding class for the views in R.layout.help_view_questions_no_result
 */
public final class HelpViewQuestionsNoResultBinding implements ViewBinding {
    /**
     * Returned by getRoot and identical to questionsEmptyStateContainer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final TextView noResultDescription;

    /**
     * Filled from the root by cast rather than by id lookup.
     */
    @NonNull
    public final ConstraintLayout questionsEmptyStateContainer;

    @NonNull
    public final TextView textView;

    private HelpViewQuestionsNoResultBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final Guideline guideline5,
        @NonNull final TextView noResultDescription,
        @NonNull final ConstraintLayout questionsEmptyStateContainer,
        @NonNull final TextView textView) {
        this.rootView = rootView;
        this.guideline5 = guideline5;
        this.noResultDescription = noResultDescription;
        this.questionsEmptyStateContainer = questionsEmptyStateContainer;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpViewQuestionsNoResultBinding inflate(@NonNull final LayoutInflater inflater) {
        // Creates a detached copy; nothing is attached until the caller adds getRoot to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpViewQuestionsNoResultBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Passing parent without attaching lets the inflater derive layout params from it.
        // Attaching is done explicitly below, so attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.help_view_questions_no_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpViewQuestionsNoResultBinding bind(@NonNull final View rootView) {

        final int id = R.id.guideline5;
        // Children are resolved in field order. With guideline5 and textView both missing, the
        // message names guideline5.
        final Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
        if (guideline5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int id1 = R.id.noResultDescription;
        final TextView noResultDescription = ViewBindings.findChildViewById(rootView, id1);
        if (noResultDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id1)));
        }

        // The cast throws ClassCastException if bind is given a root that is not a
        // ConstraintLayout, even after every child lookup succeeded.
        final ConstraintLayout questionsEmptyStateContainer = (ConstraintLayout)rootView;

        final int id2 = R.id.textView;
        final TextView textView = ViewBindings.findChildViewById(rootView, id2);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
        }

        // rootView and questionsEmptyStateContainer receive the same object.
        return new HelpViewQuestionsNoResultBinding(
            (ConstraintLayout)rootView,
            guideline5,
            noResultDescription,
            questionsEmptyStateContainer,
            textView
        );
    }
}
