/*
 * Binds the alternative-route picker item: a ConstraintLayout root holding an info TextView and
 * two picker rows, from and to, each a LinearLayout container with its own TextView. inflate
 * builds the view tree and passes it to bind, which resolves the five children in a fixed order
 * and throws with the name of the first missing one. The binding keeps every reference, so callers
 * can set the picker texts and info and attach handlers to the containers. getRoot returns the
 * ConstraintLayout to place in a list.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchase2AlternativeRoutePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fromPickerContainer;

  @NonNull
  public final TextView fromPickerText;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout toPickerContainer;

  @NonNull
  public final TextView toPickerText;

  private ItemPurchase2AlternativeRoutePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fromPickerContainer, @NonNull TextView fromPickerText,
      @NonNull TextView info, @NonNull LinearLayout toPickerContainer,
      @NonNull TextView toPickerText) {
    this.rootView = rootView;
    this.fromPickerContainer = fromPickerContainer;
    this.fromPickerText = fromPickerText;
    this.info = info;
    this.toPickerContainer = toPickerContainer;
    this.toPickerText = toPickerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2AlternativeRoutePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2AlternativeRoutePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater produce matching layout params; attaching is done
    // explicitly below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase2_alternative_route_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2AlternativeRoutePickerBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported, because each step sets id before
    // searching and a break skips the rest. For example, if both from views and info are found but
    // to_picker_container is missing, id stays at R.id.to_picker_container and to_picker_text is
    // never tried. Each view is also cast to the declared type of its variable, so a matching id
    // on a view of the wrong class throws a ClassCastException.
    missingId: {
      id = R.id.from_picker_container;
      LinearLayout fromPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (fromPickerContainer == null) {
        break missingId;
      }

      id = R.id.from_picker_text;
      TextView fromPickerText = ViewBindings.findChildViewById(rootView, id);
      if (fromPickerText == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.to_picker_container;
      LinearLayout toPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (toPickerContainer == null) {
        break missingId;
      }

      id = R.id.to_picker_text;
      TextView toPickerText = ViewBindings.findChildViewById(rootView, id);
      if (toPickerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemPurchase2AlternativeRoutePickerBinding((ConstraintLayout) rootView,
          fromPickerContainer, fromPickerText, info, toPickerContainer, toPickerText);
    }
    // getResourceName turns the failed id into its entry name so the message points at the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
