/*
 * Binds the itm_change_departure layout: a ConstraintLayout root holding an action MaterialButton
 * and an ActionsContainer. inflate builds the tree and hands it to bind. bind must find both views
 * before the private constructor stores them; otherwise it throws with the name of the missing ID.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;
import se.sj.android.intravelmode.ui.ActionsContainer;

public final class ItmChangeDepartureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionChangeDeparture;

  @NonNull
  public final ActionsContainer actions;

  private ItmChangeDepartureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionChangeDeparture, @NonNull ActionsContainer actions) {
    this.rootView = rootView;
    this.actionChangeDeparture = actionChangeDeparture;
    this.actions = actions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmChangeDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmChangeDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that the
    // inflated root, not the parent, reaches bind. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.itm_change_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmChangeDepartureBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried. If action_change_departure is missing, the block exits at
    // once and actions is never looked up, so the error names only the first gap.
    missingId: {
      id = R.id.action_change_departure;
      MaterialButton actionChangeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeDeparture == null) {
        break missingId;
      }

      id = R.id.actions;
      ActionsContainer actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItmChangeDepartureBinding((ConstraintLayout) rootView, actionChangeDeparture,
          actions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
