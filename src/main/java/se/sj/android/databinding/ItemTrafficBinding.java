/*
 * Binds item_traffic, a ConstraintLayout row, to fourteen view fields, including two Guidelines, a
 * FrameLayout with its own text, and the root itself exposed as container. The path is inflate,
 * then bind, then the private constructor. bind resolves each child under the root and throws on
 * the first one it cannot find, so a built binding has no null fields. The object keeps only these
 * final references.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemTrafficBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelled;

  /**
   * container is not a child view: bind assigns the root to it, so container and getRoot() are one
   * object and any change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Guidelines are Views, so bind finds them with the same child lookup as the visible views, and
   * a missing guideline fails the bind just as a missing text would.
   */
  @NonNull
  public final Guideline guidelineTrack;

  @NonNull
  public final Guideline guidelineTrain;

  @NonNull
  public final TextView newTime;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView remarks;

  /**
   * The FrameLayout and replacementRemarksText are separate lookups from the root. The binding
   * does not check that the text is nested inside the frame.
   */
  @NonNull
  public final FrameLayout replacementRemarks;

  @NonNull
  public final TextView replacementRemarksText;

  @NonNull
  public final TextView scheduledTime;

  /**
   * Typed as plain View, so any view class at scheduled_time_strike satisfies the lookup.
   */
  @NonNull
  public final View scheduledTimeStrike;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView track;

  @NonNull
  public final TextView trainNumber;

  /**
   * Private, and called only from bind once every lookup has succeeded.
   */
  private ItemTrafficBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelled,
      @NonNull ConstraintLayout container, @NonNull Guideline guidelineTrack,
      @NonNull Guideline guidelineTrain, @NonNull TextView newTime, @NonNull TextView product,
      @NonNull TextView remarks, @NonNull FrameLayout replacementRemarks,
      @NonNull TextView replacementRemarksText, @NonNull TextView scheduledTime,
      @NonNull View scheduledTimeStrike, @NonNull TextView stationName, @NonNull TextView track,
      @NonNull TextView trainNumber) {
    this.rootView = rootView;
    this.cancelled = cancelled;
    this.container = container;
    this.guidelineTrack = guidelineTrack;
    this.guidelineTrain = guidelineTrain;
    this.newTime = newTime;
    this.product = product;
    this.remarks = remarks;
    this.replacementRemarks = replacementRemarks;
    this.replacementRemarksText = replacementRemarksText;
    this.scheduledTime = scheduledTime;
    this.scheduledTimeStrike = scheduledTimeStrike;
    this.stationName = stationName;
    this.track = track;
    this.trainNumber = trainNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns the row's own root. It is attached
    // below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run from cancelled through train_number in alphabetical id order, except container.
    // The first null breaks out, and only that one id is reported.
    missingId: {
      id = R.id.cancelled;
      TextView cancelled = ViewBindings.findChildViewById(rootView, id);
      if (cancelled == null) {
        break missingId;
      }

      // Taken from the root without an id, so container can never be the view reported as missing.
      // The cast runs after the cancelled lookup: a layout with cancelled present but a root other
      // than ConstraintLayout throws ClassCastException here, before any later missing id is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline_track;
      Guideline guidelineTrack = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTrack == null) {
        break missingId;
      }

      id = R.id.guideline_train;
      Guideline guidelineTrain = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTrain == null) {
        break missingId;
      }

      id = R.id.new_time;
      TextView newTime = ViewBindings.findChildViewById(rootView, id);
      if (newTime == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.replacement_remarks;
      FrameLayout replacementRemarks = ViewBindings.findChildViewById(rootView, id);
      if (replacementRemarks == null) {
        break missingId;
      }

      id = R.id.replacement_remarks_text;
      TextView replacementRemarksText = ViewBindings.findChildViewById(rootView, id);
      if (replacementRemarksText == null) {
        break missingId;
      }

      id = R.id.scheduled_time;
      TextView scheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTime == null) {
        break missingId;
      }

      id = R.id.scheduled_time_strike;
      View scheduledTimeStrike = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTimeStrike == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.track;
      TextView track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.train_number;
      TextView trainNumber = ViewBindings.findChildViewById(rootView, id);
      if (trainNumber == null) {
        break missingId;
      }

      // The root reference goes in twice, once as rootView and once as container.
      return new ItemTrafficBinding((ConstraintLayout) rootView, cancelled, container,
          guidelineTrack, guidelineTrain, newTime, product, remarks, replacementRemarks,
          replacementRemarksText, scheduledTime, scheduledTimeStrike, stationName, track,
          trainNumber);
    }
    // id holds the id whose lookup failed; a failure at guideline_track, for example, leaves
    // R.id.guideline_track here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
