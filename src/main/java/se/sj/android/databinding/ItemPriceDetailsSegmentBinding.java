/*
 * Binds the item_price_details_segment layout: a ConstraintLayout root with three TextViews,
 * is_second_class_only_warning, producers and stations. inflate inflates without attaching, adds
 * the root to the parent only on request, and passes it to bind. bind looks up the three IDs in
 * that order and throws a NullPointerException naming the first one that is absent. A returned
 * binding therefore holds all three views, fixed for its lifetime.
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

public final class ItemPriceDetailsSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound like the other TextViews; the binding only exposes it, and does not set its text or
   * visibility.
   */
  @NonNull
  public final TextView isSecondClassOnlyWarning;

  @NonNull
  public final TextView producers;

  @NonNull
  public final TextView stations;

  private ItemPriceDetailsSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView isSecondClassOnlyWarning, @NonNull TextView producers,
      @NonNull TextView stations) {
    this.rootView = rootView;
    this.isSecondClassOnlyWarning = isSecondClassOnlyWarning;
    this.producers = producers;
    this.stations = stations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceDetailsSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceDetailsSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price_details_segment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceDetailsSegmentBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup lets the code after this block report exactly which ID broke
    // out.
    missingId: {
      id = R.id.is_second_class_only_warning;
      TextView isSecondClassOnlyWarning = ViewBindings.findChildViewById(rootView, id);
      if (isSecondClassOnlyWarning == null) {
        break missingId;
      }

      id = R.id.producers;
      // A view with this ID that is not a TextView throws ClassCastException here instead of the
      // missing-ID error.
      TextView producers = ViewBindings.findChildViewById(rootView, id);
      if (producers == null) {
        break missingId;
      }

      id = R.id.stations;
      TextView stations = ViewBindings.findChildViewById(rootView, id);
      if (stations == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemPriceDetailsSegmentBinding((ConstraintLayout) rootView,
          isSecondClassOnlyWarning, producers, stations);
    }
    // For example, if producers is missing, id equals R.id.producers and stations is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
