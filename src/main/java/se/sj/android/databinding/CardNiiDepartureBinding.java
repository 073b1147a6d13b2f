/*
 * Binds a departure card laid out in a ConstraintLayout and exposes eleven required children:
 * eight text views for times, destination, remarks, track, product and extra info, two images and
 * a plain divider view. inflate produces the view tree and always delegates to bind, which
 * resolves the children one by one in a fixed order. A binding is built only when every lookup
 * succeeds. The first missing id leaves the labeled block and is reported by name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class CardNiiDepartureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalInfo;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView departureRemarks;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView destination;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView oldDepartureTime;

  @NonNull
  public final TextView prioRemark;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView track;

  @NonNull
  public final ImageView trainImage;

  private CardNiiDepartureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfo, @NonNull ImageView arrow,
      @NonNull TextView departureRemarks, @NonNull TextView departureTime,
      @NonNull TextView destination, @NonNull View divider, @NonNull TextView oldDepartureTime,
      @NonNull TextView prioRemark, @NonNull TextView productName, @NonNull TextView track,
      @NonNull ImageView trainImage) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.arrow = arrow;
    this.departureRemarks = departureRemarks;
    this.departureTime = departureTime;
    this.destination = destination;
    this.divider = divider;
    this.oldDepartureTime = oldDepartureTime;
    this.prioRemark = prioRemark;
    this.productName = productName;
    this.track = track;
    this.trainImage = trainImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNiiDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout itself, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNiiDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Passing false keeps the inflater
    // from attaching, so the addView below is the single place where attachment happens.
    View root = inflater.inflate(R.layout.card_nii_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNiiDepartureBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a failure can name the missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. With
      // both additionalInfo and track absent, the message names additionalInfo.
      id = R.id.additionalInfo;
      TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.departure_remarks;
      TextView departureRemarks = ViewBindings.findChildViewById(rootView, id);
      if (departureRemarks == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      // This lookup assigns to a plain View, so any widget class with this id passes. The TextView
      // and ImageView lookups instead fail with ClassCastException when the view found has a
      // different class.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.old_departure_time;
      TextView oldDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (oldDepartureTime == null) {
        break missingId;
      }

      id = R.id.prio_remark;
      TextView prioRemark = ViewBindings.findChildViewById(rootView, id);
      if (prioRemark == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.track;
      TextView track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.train_image;
      ImageView trainImage = ViewBindings.findChildViewById(rootView, id);
      if (trainImage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root is cast to
      // ConstraintLayout, so a root of any other type throws ClassCastException here instead of
      // the missing-id exception.
      return new CardNiiDepartureBinding((ConstraintLayout) rootView, additionalInfo, arrow,
          departureRemarks, departureTime, destination, divider, oldDepartureTime, prioRemark,
          productName, track, trainImage);
    }
    // Reached only through break. id still holds the lookup that failed, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
