/*
 * Wraps the ConstraintLayout from R.layout.itm_minute_slider and exposes its minus and plus
 * ImageViews and its AppCompatSeekBar. Besides its own inflate overloads, bind is also called by
 * ItmConnectionsLayoutBinding on its slider view, so that nested view must meet the same rules.
 * Lookups run minus, plus, seekbar and stop at the first missing id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItmMinuteSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  /**
   * The view under R.id.seekbar must be an AppCompatSeekBar for the lookup's assignment to
   * succeed.
   */
  @NonNull
  public final AppCompatSeekBar seekbar;

  private ItmMinuteSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView minus,
      @NonNull ImageView plus, @NonNull AppCompatSeekBar seekbar) {
    this.rootView = rootView;
    this.minus = minus;
    this.plus = plus;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmMinuteSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmMinuteSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_minute_slider, parent, false);
    // Needs a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmMinuteSliderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Example: when reached from ItmConnectionsLayoutBinding with a slider lacking plus, this
    // throws naming plus, and that binding's later lookups never run.
    missingId: {
      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, including when it is the slider view passed in from
      // the connections layout.
      return new ItmMinuteSliderBinding((ConstraintLayout) rootView, minus, plus, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
