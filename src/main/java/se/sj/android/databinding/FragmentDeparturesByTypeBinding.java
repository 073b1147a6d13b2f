/*
 * Binds the departures-by-type layout: a toolbar and app bar, a tab layout beside a ViewPager,
 * arrival time and countdown texts, a ProgressBarView, and a purchase button in a book button
 * container, all beneath a CoordinatorLayout root. inflate produces the tree and hands it to bind.
 * bind resolves all nine views by id before constructing, so a binding either has every field set
 * or is never created. The tab layout and pager are only exposed side by side; nothing here links
 * them.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import se.sj.android.intravelmode.ui.ProgressBarView;

/**
 * Nine public view fields plus the private root. All are final and set only through the private
 * constructor.
 */
public final class FragmentDeparturesByTypeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionPurchase;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final LinearLayout bookButtonContainer;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final ProgressBarView progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentDeparturesByTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionPurchase,
      @NonNull AppBarLayout appbar,
      @NonNull TextView arrivalTime,
      @NonNull LinearLayout bookButtonContainer,
      @NonNull TextView countdown,
      @NonNull ProgressBarView progress,
      @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionPurchase = actionPurchase;
    this.appbar = appbar;
    this.arrivalTime = arrivalTime;
    this.bookButtonContainer = bookButtonContainer;
    this.countdown = countdown;
    this.progress = progress;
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
  public static FragmentDeparturesByTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeparturesByTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attaching is asked for, addView does it, so the binding is
    // built from the same root either way.
    View root = inflater.inflate(R.layout.fragment_departures_by_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeparturesByTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow alphabetical field order, which is also the order failures are reported in:
      // action_purchase first, view_pager last.
      id = R.id.action_purchase;
      Button actionPurchase = ViewBindings.findChildViewById(rootView, id);
      if (actionPurchase == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.book_button_container;
      LinearLayout bookButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookButtonContainer == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup is generic, so the result is cast on assignment. A view of another class under
      // this id throws ClassCastException here rather than breaking out.
      ProgressBarView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      // Reached only when all nine lookups returned non-null views.
      return new FragmentDeparturesByTypeBinding((CoordinatorLayout) rootView, actionPurchase, appbar, arrivalTime, bookButtonContainer, countdown, progress, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the resource name. For example, a layout lacking the countdown view
    // fails with a message ending in id/countdown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
