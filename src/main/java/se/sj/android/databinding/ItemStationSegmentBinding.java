/*
 * Binds the item_station_segment layout: a ConstraintLayout holding name, time and description
 * texts, two Guidelines, a transport colour view and a nested transport icon layout with its
 * image. Either inflate overload builds the tree from the resource and defers to bind. bind finds
 * each of the eight children by ID in a fixed order and builds the binding only when all of them
 * are present. The first missing child stops the search and is named in a NullPointerException.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemStationSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextView name;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextView time;

  /**
   * Typed as a plain View, so only View-level properties are reachable without a cast.
   */
  @NonNull
  public final View transportColor;

  /**
   * transportIcon is a separate ConstraintLayout found by ID, not the root. transportIconImage is
   * looked up from the root like every other field, not from within transportIcon.
   */
  @NonNull
  public final ConstraintLayout transportIcon;

  @NonNull
  public final ImageView transportIconImage;

  private ItemStationSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Guideline endGuide, @NonNull TextView name,
      @NonNull Guideline startGuide, @NonNull TextView time, @NonNull View transportColor,
      @NonNull ConstraintLayout transportIcon, @NonNull ImageView transportIconImage) {
    this.rootView = rootView;
    this.description = description;
    this.endGuide = endGuide;
    this.name = name;
    this.startGuide = startGuide;
    this.time = time;
    this.transportColor = transportColor;
    this.transportIcon = transportIcon;
    this.transportIconImage = transportIconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below. An
    // attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_station_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationSegmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order. If both description and time are missing, the message names
      // description, and nothing after the first gap is ever searched.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.transport_color;
      View transportColor = ViewBindings.findChildViewById(rootView, id);
      if (transportColor == null) {
        break missingId;
      }

      // There must be a ConstraintLayout with this ID under the root. A view of another type here
      // fails the implicit cast from the generic lookup with ClassCastException.
      id = R.id.transport_icon;
      ConstraintLayout transportIcon = ViewBindings.findChildViewById(rootView, id);
      if (transportIcon == null) {
        break missingId;
      }

      id = R.id.transport_icon_image;
      ImageView transportIconImage = ViewBindings.findChildViewById(rootView, id);
      if (transportIconImage == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A wrong root type therefore shows
      // up as ClassCastException rather than as the missing-ID message.
      return new ItemStationSegmentBinding((ConstraintLayout) rootView, description, endGuide, name,
          startGuide, time, transportColor, transportIcon, transportIconImage);
    }
    // id holds the ID of the first absent child. For example, it is R.id.transport_icon_image when
    // only that image is absent, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
