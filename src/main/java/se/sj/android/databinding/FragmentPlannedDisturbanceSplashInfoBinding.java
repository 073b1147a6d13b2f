/*
 * Binds the fragment_planned_disturbance_splash_info layout. bind finds the buttons subtree and
 * wraps it in a PlannedDisturbancesButtonsBinding, then finds the scroll view and the markdown
 * view, and stores all three with the ConstraintLayout root. inflate produces the tree and
 * delegates to bind, so both entry points require the same ids and fail the same way on a missing
 * one.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;
import se.sj.android.markdown.MarkdownView;

public final class FragmentPlannedDisturbanceSplashInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A nested binding built over the buttons subtree, not the subtree's view itself.
     */
    public final PlannedDisturbancesButtonsBinding buttons;

    public final ScrollView infoScrollView;

    public final MarkdownView markdownView;

    private FragmentPlannedDisturbanceSplashInfoBinding(ConstraintLayout rootView,
            PlannedDisturbancesButtonsBinding buttons, ScrollView infoScrollView,
            MarkdownView markdownView) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.infoScrollView = infoScrollView;
        this.markdownView = markdownView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPlannedDisturbanceSplashInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPlannedDisturbanceSplashInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params. The addView afterwards does the attaching, and
        // it throws on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_planned_disturbance_splash_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPlannedDisturbanceSplashInfoBinding bind(View rootView) {
        // On the first missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.buttons;
            // Kept as a plain View because only the nested binding's bind consumes it.
            View buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }
            // Runs before the scroll view lookup, so an exception from the nested bind leaves this
            // method directly and skips the missing-id message below.
            PlannedDisturbancesButtonsBinding binding_buttons = PlannedDisturbancesButtonsBinding.bind(buttons);

            id = R.id.infoScrollView;
            ScrollView infoScrollView = ViewBindings.findChildViewById(rootView, id);
            if (infoScrollView == null) {
                break missingId;
            }

            id = R.id.markdownView;
            MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
            if (markdownView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentPlannedDisturbanceSplashInfoBinding((ConstraintLayout) rootView,
                    binding_buttons, infoScrollView, markdownView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
