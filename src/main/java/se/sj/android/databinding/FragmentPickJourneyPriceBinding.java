/*
 * Binds the fragment_pick_journey_price layout. inflate builds the tree, and bind resolves the app
 * bar, collapsing toolbar, list and toolbar by id, while reusing the CoordinatorLayout root itself
 * as the coordinatorLayout field. Lookups run in order and the first absent one aborts with a
 * NullPointerException naming its id, so callers get either a complete holder or an exception.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.sj.android.R;

public final class FragmentPickJourneyPriceBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Same object as rootView, so getRoot and this field return one instance.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    private FragmentPickJourneyPriceBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
            RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentPickJourneyPriceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPickJourneyPriceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout params during inflation. Attaching is done by addView and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pick_journey_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPickJourneyPriceBinding bind(View rootView) {
        // On the first missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            // Taken from the root by cast instead of by id lookup, so there is no missing-view
            // check for it. A root that is not a CoordinatorLayout throws ClassCastException here,
            // before recycler_view and toolbar are looked up.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Toolbar here is the androidx.appcompat class; a view of another class with this id
            // fails the cast on assignment.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentPickJourneyPriceBinding((CoordinatorLayout) rootView, appBarLayout,
                    collapsingToolbarLayout, coordinatorLayout, recyclerView, toolbar);
        }
        // If collapsing_toolbar_layout and toolbar are both absent, only collapsing_toolbar_layout
        // is named, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
