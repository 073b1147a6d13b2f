/*
 * Binds the item_price_details_itinerary layout: a LinearLayout root, exposed again as container,
 * plus a label TextView and an ImageView found by ID. inflate builds the tree, optionally attaches
 * it, and passes the root to bind. bind checks producer_label and then train_image_view, and stops
 * with a NullPointerException naming the first ID it cannot find.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPriceDetailsItineraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as the root; bind assigns the root to it directly.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView producerLabel;

  @NonNull
  public final ImageView trainImageView;

  private ItemPriceDetailsItineraryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView producerLabel,
      @NonNull ImageView trainImageView) {
    this.rootView = rootView;
    this.container = container;
    this.producerLabel = producerLabel;
    this.trainImageView = trainImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceDetailsItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceDetailsItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price_details_itinerary, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceDetailsItineraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root of another type fails with ClassCastException before
      // any child lookup, and container needs no missing-ID check.
      LinearLayout container = (LinearLayout) rootView;

      // id is set before each lookup so the fallthrough code after the block can report the one
      // that failed.
      id = R.id.producer_label;
      TextView producerLabel = ViewBindings.findChildViewById(rootView, id);
      if (producerLabel == null) {
        break missingId;
      }

      id = R.id.train_image_view;
      // The ImageView type is inferred from this assignment; a view with this ID of another class
      // throws ClassCastException.
      ImageView trainImageView = ViewBindings.findChildViewById(rootView, id);
      if (trainImageView == null) {
        break missingId;
      }

      return new ItemPriceDetailsItineraryBinding((LinearLayout) rootView, container, producerLabel,
          trainImageView);
    }
    // For example, if producer_label is found but train_image_view is missing, the message names
    // train_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
