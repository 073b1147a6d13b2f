/*
 * Binds the item_pick_compartment_info layout, a LinearLayout root with a button and a description
 * text view. The inflate overloads build the tree and hand it to bind. bind looks up button and
 * then description, failing on the first that is absent. The returned object holds both children
 * in final fields for callers to populate.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPickCompartmentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  private ItemPickCompartmentInfoBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickCompartmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickCompartmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The view is added to parent only on request, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pick_compartment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickCompartmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives both lookups a common failure exit; id records which ID was being
    // searched when the break happened.
    missingId: {
      id = R.id.button;
      // The generic lookup result is assigned to a Button, so a different view class under this ID
      // throws ClassCastException rather than a missing-view error.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Runs only after both children are found. The root must be a LinearLayout.
      return new ItemPickCompartmentInfoBinding((LinearLayout) rootView, button, description);
    }
    // Builds the error text from the resource name of the ID that failed, such as the button ID
    // when button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
