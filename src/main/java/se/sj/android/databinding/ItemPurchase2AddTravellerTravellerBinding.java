/*
 * Binds the add-traveller card layout, whose root is a MaterialCardView, to typed fields for its
 * button, texts, image, tap area and divider. Callers either inflate the layout, which then
 * delegates to bind, or pass an already inflated view to bind directly. bind returns a binding
 * only once all six children are found by id. Otherwise it throws a NullPointerException that
 * names the first id, in lookup order, that has no view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItemPurchase2AddTravellerTravellerBinding implements ViewBinding {

  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionAdd;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * Typed as plain View, so a widget of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View tapArea;

  @NonNull
  public final View verticalDivider;

  private ItemPurchase2AddTravellerTravellerBinding(
    @NonNull MaterialCardView rootView,
    @NonNull MaterialButton actionAdd,
    @NonNull TextView category,
    @NonNull ImageView image,
    @NonNull TextView name,
    @NonNull View tapArea,
    @NonNull View verticalDivider
  ) {
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.category = category;
    this.image = image;
    this.name = name;
    this.tapArea = tapArea;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2AddTravellerTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2AddTravellerTravellerBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    // The parent is only used for layout params here; adding to it happens in the next step, and
    // only when asked.
    View root = inflater.inflate(R.layout.item_purchase2_add_traveller_traveller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2AddTravellerTravellerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed, so the
    // code after the block knows which one to report.
    missingId: {
      id = R.id.action_add;
      // findChildViewById is generic, so a view found under this id that is not a MaterialButton
      // throws ClassCastException at this assignment rather than yielding null.
      MaterialButton actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tap_area;
      View tapArea = ViewBindings.findChildViewById(rootView, id);
      if (tapArea == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemPurchase2AddTravellerTravellerBinding((MaterialCardView) rootView, actionAdd,
          category, image, name, tapArea, verticalDivider);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
