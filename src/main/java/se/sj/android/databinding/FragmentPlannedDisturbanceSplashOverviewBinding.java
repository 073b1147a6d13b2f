/*
 * Binds the fragment_planned_disturbance_splash_overview layout. bind wraps the buttons subtree in
 * its own PlannedDisturbancesButtonsBinding and finds the disturbancesList RecyclerView, storing
 * both with the ConstraintLayout root. inflate creates the tree and routes through bind, and an
 * absent id ends in a NullPointerException that names it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class FragmentPlannedDisturbanceSplashOverviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The same nested binding type that the splash info binding uses for its buttons subtree.
     */
    public final PlannedDisturbancesButtonsBinding buttons;

    public final RecyclerView disturbancesList;

    private FragmentPlannedDisturbanceSplashOverviewBinding(ConstraintLayout rootView,
            PlannedDisturbancesButtonsBinding buttons, RecyclerView disturbancesList) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.disturbancesList = disturbancesList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPlannedDisturbanceSplashOverviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPlannedDisturbanceSplashOverviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params. The addView afterwards does the attaching, and
        // it throws on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_planned_disturbance_splash_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPlannedDisturbanceSplashOverviewBinding bind(View rootView) {
        // On the first missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.buttons;
            View buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }
            // An exception thrown inside the nested bind propagates out unchanged, so it is not
            // turned into the missing-view message below.
            PlannedDisturbancesButtonsBinding binding_buttons = PlannedDisturbancesButtonsBinding.bind(buttons);

            id = R.id.disturbancesList;
            RecyclerView disturbancesList = ViewBindings.findChildViewById(rootView, id);
            if (disturbancesList == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentPlannedDisturbanceSplashOverviewBinding((ConstraintLayout) rootView,
                    binding_buttons, disturbancesList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
