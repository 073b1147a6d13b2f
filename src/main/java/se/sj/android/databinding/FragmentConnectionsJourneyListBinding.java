/*
 * Gives typed access to the journey list screen's views: an app bar layout, a buy ticket button, a
 * collapsing toolbar, a recycler view and a toolbar, inside a CoordinatorLayout root. inflate
 * creates the tree from the layout resource and hands it to bind. bind resolves each view by id.
 * It either returns a fully populated binding or throws, naming the first id it could not find.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

public final class FragmentConnectionsJourneyListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buyTicketButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and it passes the root itself as the
   * first argument.
   */
  private FragmentConnectionsJourneyListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton buyTicketButton,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buyTicketButton = buyTicketButton;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root instance on every call, typed as CoordinatorLayout rather than View.
    return rootView;
  }

  @NonNull
  public static FragmentConnectionsJourneyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionsJourneyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches. Attaching happens below through addView,
    // which adds the root as the last child of parent.
    View root = inflater.inflate(R.layout.fragment_connections_journey_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionsJourneyListBinding bind(@NonNull View rootView) {
    int id;
    // If one lookup returns null, control jumps past the return to the throw below. When all five
    // are found, the block returns and the throw is never reached.
    missingId: {
      id = R.id.app_bar_layout;
      // ViewBindings.findChildViewById searches below the root by id and returns null rather than
      // throwing when nothing matches.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buy_ticket_button;
      MaterialButton buyTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentConnectionsJourneyListBinding((CoordinatorLayout) rootView, appBarLayout, buyTicketButton, collapsingToolbarLayout, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so a layout out of step with these ids shows up
    // at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
