/*
 * Binds the view_journey_summary_segment layout to thirteen typed fields: two dividers, the food
 * and seat-position texts with their Checkmark and detail views and enclosing RelativeLayouts, the
 * origin/destination and preorder texts, and a train image. inflate inflates the layout with or
 * without a parent and passes the root to bind. bind looks up each child in a fixed order below
 * the root and stops at the first miss to report its resource name. Otherwise it casts the root to
 * ConstraintLayout and stores everything in the final fields.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;
import se.sj.android.purchase2.bookingsummary.Checkmark;

/**
 * All fields are final and set once by the constructor, so a binding keeps pointing at the views
 * found at bind time.
 */
public final class ViewJourneySummarySegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView food;

  /**
   * Typed as Checkmark, so the child with this id must be that class or bind fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final Checkmark foodCheckmark;

  @NonNull
  public final TextView foodDetail;

  @NonNull
  public final RelativeLayout foodLayout;

  @NonNull
  public final TextView originDestination;

  @NonNull
  public final TextView preorderRequired;

  @NonNull
  public final TextView seatPosition;

  @NonNull
  public final Checkmark seatPositionCheckmark;

  @NonNull
  public final TextView seatPositionDetail;

  @NonNull
  public final RelativeLayout seatPositionLayout;

  @NonNull
  public final ImageView trainImage;

  /**
   * Private; reached only from bind once all thirteen lookups have succeeded.
   */
  private ViewJourneySummarySegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View divider2, @NonNull TextView food,
      @NonNull Checkmark foodCheckmark, @NonNull TextView foodDetail,
      @NonNull RelativeLayout foodLayout, @NonNull TextView originDestination,
      @NonNull TextView preorderRequired, @NonNull TextView seatPosition,
      @NonNull Checkmark seatPositionCheckmark, @NonNull TextView seatPositionDetail,
      @NonNull RelativeLayout seatPositionLayout, @NonNull ImageView trainImage) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.food = food;
    this.foodCheckmark = foodCheckmark;
    this.foodDetail = foodDetail;
    this.foodLayout = foodLayout;
    this.originDestination = originDestination;
    this.preorderRequired = preorderRequired;
    this.seatPosition = seatPosition;
    this.seatPositionCheckmark = seatPositionCheckmark;
    this.seatPositionDetail = seatPositionDetail;
    this.seatPositionLayout = seatPositionLayout;
    this.trainImage = trainImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJourneySummarySegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJourneySummarySegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately means the root handed to bind is
    // always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.view_journey_summary_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Used by both inflate overloads; callers may also pass a root inflated or included elsewhere,
   * as long as it is a ConstraintLayout containing every id.
   */
  @NonNull
  public static ViewJourneySummarySegmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in field order, so when several children are missing only the first in this
    // order is reported; divider and divider2 are plain Views and accept any view type.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.food;
      TextView food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

      id = R.id.food_checkmark;
      Checkmark foodCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (foodCheckmark == null) {
        break missingId;
      }

      id = R.id.food_detail;
      TextView foodDetail = ViewBindings.findChildViewById(rootView, id);
      if (foodDetail == null) {
        break missingId;
      }

      id = R.id.food_layout;
      RelativeLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodLayout == null) {
        break missingId;
      }

      id = R.id.origin_destination;
      TextView originDestination = ViewBindings.findChildViewById(rootView, id);
      if (originDestination == null) {
        break missingId;
      }

      id = R.id.preorder_required;
      TextView preorderRequired = ViewBindings.findChildViewById(rootView, id);
      if (preorderRequired == null) {
        break missingId;
      }

      id = R.id.seat_position;
      TextView seatPosition = ViewBindings.findChildViewById(rootView, id);
      if (seatPosition == null) {
        break missingId;
      }

      id = R.id.seat_position_checkmark;
      Checkmark seatPositionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (seatPositionCheckmark == null) {
        break missingId;
      }

      id = R.id.seat_position_detail;
      TextView seatPositionDetail = ViewBindings.findChildViewById(rootView, id);
      if (seatPositionDetail == null) {
        break missingId;
      }

      id = R.id.seat_position_layout;
      RelativeLayout seatPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatPositionLayout == null) {
        break missingId;
      }

      id = R.id.train_image;
      ImageView trainImage = ViewBindings.findChildViewById(rootView, id);
      if (trainImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after all children are found.
      return new ViewJourneySummarySegmentBinding((ConstraintLayout) rootView, divider, divider2,
          food, foodCheckmark, foodDetail, foodLayout, originDestination, preorderRequired,
          seatPosition, seatPositionCheckmark, seatPositionDetail, seatPositionLayout, trainImage);
    }
    // For example, with divider through food_layout present but origin_destination missing, id
    // still holds R.id.origin_destination and the message names it in
    // package:id/origin_destination form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
