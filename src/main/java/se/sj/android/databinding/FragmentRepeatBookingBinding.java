/*
 * Inflates the repeat-booking layout and exposes typed references to a done button, app bar,
 * header row, list, toolbar and warning text. Creation goes through inflate, which forwards the
 * new root to bind. bind looks up all six IDs in a fixed order and throws at the first missing
 * one. The private rootView and the public fields are assigned once in the constructor and never
 * change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentRepeatBookingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionDone;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView warningBar;

  /**
   * Private, so instances come only from bind, and every field is a view already found under the
   * root.
   */
  private FragmentRepeatBookingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionDone,
      @NonNull AppBarLayout appBar,
      @NonNull LinearLayout header,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar,
      @NonNull TextView warningBar) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.appBar = appBar;
    this.header = header;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.warningBar = warningBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, with no parent; the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it. addView below attaches the root only when requested, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_repeat_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatBookingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it identifies the absent view for the
    // message.
    missingId: {
      id = R.id.action_done;
      Button actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.warning_bar;
      TextView warningBar = ViewBindings.findChildViewById(rootView, id);
      if (warningBar == null) {
        break missingId;
      }

      // The cast happens last: a root that is not a CoordinatorLayout fails with
      // ClassCastException only after all six children were found.
      return new FragmentRepeatBookingBinding((CoordinatorLayout) rootView, actionDone, appBar, header, recyclerView, toolbar, warningBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
