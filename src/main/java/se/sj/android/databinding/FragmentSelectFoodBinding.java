/*
 * Binds the select-food layout's view tree to typed fields: a CoordinatorLayout root holding an
 * app bar, a toolbar, a description text, a container and a done button. Both inflate methods
 * build the tree from the layout and hand it to bind, and callers with an existing tree call bind
 * directly. bind throws if any required view is absent, so every field of a returned binding is
 * non-null.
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

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentSelectFoodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout selectFoodContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSelectFoodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull TextView description,
      @NonNull Button doneButton,
      @NonNull LinearLayout selectFoodContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.description = description;
    this.doneButton = doneButton;
    this.selectFoodContainer = selectFoodContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added afterwards instead, so
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for addView to work.
    View root = inflater.inflate(R.layout.fragment_select_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectFoodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. Each one sets id first, so the break
    // leaves id naming the view that was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.select_food_container;
      LinearLayout selectFoodContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectFoodContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new FragmentSelectFoodBinding((CoordinatorLayout) rootView, appbar, description, doneButton, selectFoodContainer, toolbar);
    }
    // For example, a tree without done_button leaves id at R.id.done_button, and the message then
    // ends with a name of the form package:id/done_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
