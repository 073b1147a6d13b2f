/*
 * Binds a layout whose root is itself a single TextView, so that one view is exposed both as the
 * root and as questionTitle. bind does no id lookup; it only rejects null and casts.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.help.R;

/**
 * A view binding class for the views in R.layout.help_simple_question_item
 */
public final class HelpSimpleQuestionItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView questionTitle;

    private HelpSimpleQuestionItemBinding(
        @NonNull final TextView rootView,
        @NonNull final TextView questionTitle) {
        this.rootView = rootView;
        this.questionTitle = questionTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpSimpleQuestionItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent; the returned root has no layout params from any container
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpSimpleQuestionItemBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.help_simple_question_item, parent, false);
        // addView is called on parent, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpSimpleQuestionItemBinding bind(@NonNull final View rootView) {
        // Explicit check, since the NonNull annotation alone does not stop a null argument at
        // runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given root is not a TextView.
        final TextView questionTitle = (TextView)rootView;

        // The same TextView fills both fields, so getRoot() and questionTitle are one object.
        return new HelpSimpleQuestionItemBinding(
            questionTitle,
            questionTitle
        );
    }
}
