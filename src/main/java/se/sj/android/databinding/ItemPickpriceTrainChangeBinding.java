/*
 * Wraps the item_pickprice_train_change layout so callers reach its root ConstraintLayout and six
 * child views through typed final fields instead of repeated lookups. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves every child by ID and builds the
 * binding. bind can also be called directly on a view inflated elsewhere. A failed lookup aborts
 * with a NullPointerException naming the missing ID, so a returned binding never holds a null
 * view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPickpriceTrainChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circle;

  @NonNull
  public final View circleYellow;

  @NonNull
  public final View matchingIndicator;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView warning;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemPickpriceTrainChangeBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull View circleYellow, @NonNull View matchingIndicator, @NonNull TextView text,
      @NonNull TextView time, @NonNull TextView warning) {
    this.rootView = rootView;
    this.circle = circle;
    this.circleYellow = circleYellow;
    this.matchingIndicator = matchingIndicator;
    this.text = text;
    this.time = time;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickpriceTrainChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickpriceTrainChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand below means bind always gets the
    // layout's own root, not the parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_pickprice_train_change, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickpriceTrainChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a break leaves this labeled block, id
    // still holds the first ID not found. For example, if circle is present but circle_yellow is
    // missing, the message names circle_yellow and the later four lookups never run.
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle_yellow;
      View circleYellow = ViewBindings.findChildViewById(rootView, id);
      if (circleYellow == null) {
        break missingId;
      }

      id = R.id.matching_indicator;
      View matchingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (matchingIndicator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new ItemPickpriceTrainChangeBinding((ConstraintLayout) rootView, circle, circleYellow,
          matchingIndicator, text, time, warning);
    }
    // Turns the numeric ID left in id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
