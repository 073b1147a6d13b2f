/*
 * Wraps the train_details_time_text_view layout, whose root is itself the scheduledArrivalTime
 * view, so no child lookup is needed. inflate creates the view and passes it to bind. bind casts
 * the view and stores the same object in both the root field and the public field.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;

public final class TrainDetailsTimeTextViewBinding implements ViewBinding {
  @NonNull
  private final AdjustableFontSizeTextView rootView;

  @NonNull
  public final AdjustableFontSizeTextView scheduledArrivalTime;

  private TrainDetailsTimeTextViewBinding(@NonNull AdjustableFontSizeTextView rootView,
      @NonNull AdjustableFontSizeTextView scheduledArrivalTime) {
    this.rootView = rootView;
    this.scheduledArrivalTime = scheduledArrivalTime;
  }

  @Override
  @NonNull
  public AdjustableFontSizeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetailsTimeTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetailsTimeTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_details_time_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetailsTimeTextViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored silently
    // instead of failing with an NPE named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a root of any other type fails here with
    // ClassCastException.
    AdjustableFontSizeTextView scheduledArrivalTime = (AdjustableFontSizeTextView) rootView;

    return new TrainDetailsTimeTextViewBinding((AdjustableFontSizeTextView) rootView,
        scheduledArrivalTime);
  }
}
