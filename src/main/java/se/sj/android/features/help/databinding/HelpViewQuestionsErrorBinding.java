/*
 * Binds the error state of the questions list: a ConstraintLayout root with a guideline, a contact
 * button and a text view. inflate creates the layout and hands its root to bind. bind finds each
 * child by id and throws on the first missing one, so a binding exists only when all views are
 * present. The root is exposed twice, through getRoot and as questionsErrorContainer.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;

/**
 * A view binding class for the views in R.layout.help_view_questions_error
 */
public final class HelpViewQuestionsErrorBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same reference is stored in questionsErrorContainer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final Button questionsErrorContactButton;

    /**
     * Not found by id: it is the layout root, taken from bind's argument by cast.
     */
    @NonNull
    public final ConstraintLayout questionsErrorContainer;

    @NonNull
    public final TextView textView;

    private HelpViewQuestionsErrorBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final Guideline guideline5,
        @NonNull final Button questionsErrorContactButton,
        @NonNull final ConstraintLayout questionsErrorContainer,
        @NonNull final TextView textView) {
        this.rootView = rootView;
        this.guideline5 = guideline5;
        this.questionsErrorContactButton = questionsErrorContactButton;
        this.questionsErrorContainer = questionsErrorContainer;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpViewQuestionsErrorBinding inflate(@NonNull final LayoutInflater inflater) {
        // Detached inflation; the caller must add getRoot to a container, whose layout params then
        // apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpViewQuestionsErrorBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // A non-null parent only supplies layout params at this step. Attaching happens via
        // addView below, so attachToParent true with a null parent fails there.
        final View root = inflater.inflate(R.layout.help_view_questions_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpViewQuestionsErrorBinding bind(@NonNull final View rootView) {

        final int id = R.id.guideline5;
        // Lookups run in field order, so if several views are missing the exception names
        // guideline5 first.
        final Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
        if (guideline5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int id1 = R.id.questionsErrorContactButton;
        final Button questionsErrorContactButton = ViewBindings.findChildViewById(rootView, id1);
        if (questionsErrorContactButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id1)));
        }

        // No id lookup: the container role belongs to the root itself. The cast throws
        // ClassCastException if the root is another view type.
        final ConstraintLayout questionsErrorContainer = (ConstraintLayout)rootView;

        final int id2 = R.id.textView;
        // Searches below the root only; a textView id on the root would not count.
        final TextView textView = ViewBindings.findChildViewById(rootView, id2);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
        }

        // The same root reference is passed as both rootView and questionsErrorContainer.
        return new HelpViewQuestionsErrorBinding(
            (ConstraintLayout)rootView,
            guideline5,
            questionsErrorContactButton,
            questionsErrorContainer,
            textView
        );
    }
}
