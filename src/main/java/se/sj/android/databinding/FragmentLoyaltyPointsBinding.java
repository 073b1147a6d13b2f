/*
 * Gives typed access to the fragment_loyalty_points layout: a CoordinatorLayout holding an app
 * bar, toolbar, TabLayout, ViewPager and a register button. inflate creates the views and
 * delegates to bind. bind resolves all five children in a fixed order and either builds the
 * binding or throws naming the first id it could not find. Callers reach every view through the
 * public final fields, and the root through getRoot.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import se.sj.android.R;

public final class FragmentLoyaltyPointsBinding implements ViewBinding {
  /**
   * Root view; bind only reaches the constructor after casting the passed view to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up first in bind, so when several views are missing, this one's id is the one reported
   * if it is among them.
   */
  @NonNull
  public final Button actionRegisterLoyaltyPoints;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentLoyaltyPointsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionRegisterLoyaltyPoints,
      @NonNull AppBarLayout appBarLayout,
      @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionRegisterLoyaltyPoints = actionRegisterLoyaltyPoints;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here. Attaching happens separately so
    // that bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_points, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyPointsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one exit. id is reassigned before each
    // search, so on exit it names the view that was not found.
    missingId: {
      id = R.id.action_register_loyalty_points;
      Button actionRegisterLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (actionRegisterLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is why every public field can
      // be marked NonNull.
      return new FragmentLoyaltyPointsBinding((CoordinatorLayout) rootView, actionRegisterLoyaltyPoints, appBarLayout, tabLayout, toolbar, viewPager);
    }
    // Builds the message from the resource entry name of the failing id, e.g. a missing view pager
    // yields the name for R.id.view_pager. Only one missing id is ever reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
