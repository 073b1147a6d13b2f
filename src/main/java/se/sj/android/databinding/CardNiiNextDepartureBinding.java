/*
 * Binds the card_nii_next_departure layout, a MaterialCardView with sixteen required children.
 * They cover title, times, destination, track, remarks, product, extra info, two images and two
 * Space views. Callers inflate it or bind an existing view, and both paths run the same ordered
 * lookups. Any missing child aborts with an exception naming its id, so fields are never null on a
 * returned binding.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class CardNiiNextDepartureBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView additionalInfo;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView destinationLabel;

  @NonNull
  public final TextView oldTime;

  @NonNull
  public final TextView prioRemark;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView remarks;

  /**
   * The Space fields are looked up and required just like the visible widgets, so a layout lacking
   * either spacer makes bind throw even though nothing draws in it.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView track;

  @NonNull
  public final TextView trackLabel;

  @NonNull
  public final ImageView trainImage;

  /**
   * Receives views that bind has already checked. Because it is private, every instance comes from
   * bind with all seventeen references set, the root included.
   */
  private CardNiiNextDepartureBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView additionalInfo, @NonNull ImageView arrow, @NonNull TextView departureTime,
      @NonNull TextView destination, @NonNull TextView destinationLabel,
      @NonNull TextView oldTime, @NonNull TextView prioRemark, @NonNull TextView productName,
      @NonNull TextView remarks, @NonNull Space space, @NonNull Space space2,
      @NonNull TextView timeLeft, @NonNull TextView title, @NonNull TextView track,
      @NonNull TextView trackLabel, @NonNull ImageView trainImage) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.arrow = arrow;
    this.departureTime = departureTime;
    this.destination = destination;
    this.destinationLabel = destinationLabel;
    this.oldTime = oldTime;
    this.prioRemark = prioRemark;
    this.productName = productName;
    this.remarks = remarks;
    this.space = space;
    this.space2 = space2;
    this.timeLeft = timeLeft;
    this.title = title;
    this.track = track;
    this.trackLabel = trackLabel;
    this.trainImage = trainImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNiiNextDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNiiNextDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the root is added to parent
    // afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.card_nii_next_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNiiNextDepartureBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a failure can name the missing view.
    int id;
    missingId: {
      // This card uses the id additional_info, while CardNiiDepartureBinding uses additionalInfo
      // for a field of the same name, so the two layouts' ids are not interchangeable.
      id = R.id.additional_info;
      TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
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

      id = R.id.destination_label;
      TextView destinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (destinationLabel == null) {
        break missingId;
      }

      id = R.id.old_time;
      TextView oldTime = ViewBindings.findChildViewById(rootView, id);
      if (oldTime == null) {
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

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      // Space lookups assign to Space, so a view with this id but of another class fails with
      // ClassCastException before the null check, not with the missing-id message.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      // The title and track ids also appear in other bindings in this package. The lookup is
      // scoped to this rootView's tree, so matching ids in other layouts do not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.track;
      TextView track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.track_label;
      TextView trackLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackLabel == null) {
        break missingId;
      }

      id = R.id.train_image;
      ImageView trainImage = ViewBindings.findChildViewById(rootView, id);
      if (trainImage == null) {
        break missingId;
      }

      // All sixteen lookups succeeded. The root cast to MaterialCardView is the last check and
      // throws ClassCastException for any other root type.
      return new CardNiiNextDepartureBinding((MaterialCardView) rootView, additionalInfo, arrow,
          departureTime, destination, destinationLabel, oldTime, prioRemark, productName, remarks,
          space, space2, timeLeft, title, track, trackLabel, trainImage);
    }
    // id holds the last assignment before the break, which is the first lookup to come back null.
    // For example, a missing remarks view yields a message ending in id/remarks, and later lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
