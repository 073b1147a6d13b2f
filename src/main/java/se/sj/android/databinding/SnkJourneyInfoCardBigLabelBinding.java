/*
 * Binds snk_journey_info_card_big_label, a layout whose root is an AdjustableFontSizeTextView. The
 * binding exposes that view twice, through getRoot and as the label field, and both refer to the
 * same object. Nothing is looked up by id; bind only checks and casts the root.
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

public final class SnkJourneyInfoCardBigLabelBinding implements ViewBinding {
  @NonNull
  private final AdjustableFontSizeTextView rootView;

  /**
   * The same instance as rootView, not a child, so changes made through label show on the root.
   */
  @NonNull
  public final AdjustableFontSizeTextView label;

  private SnkJourneyInfoCardBigLabelBinding(@NonNull AdjustableFontSizeTextView rootView,
      @NonNull AdjustableFontSizeTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public AdjustableFontSizeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnkJourneyInfoCardBigLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnkJourneyInfoCardBigLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.snk_journey_info_card_big_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnkJourneyInfoCardBigLabelBinding bind(@NonNull View rootView) {
    // Without this check the casts would accept null, and both fields would be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the label, so no child lookup is needed. A root of another type fails
    // here with ClassCastException.
    AdjustableFontSizeTextView label = (AdjustableFontSizeTextView) rootView;

    return new SnkJourneyInfoCardBigLabelBinding((AdjustableFontSizeTextView) rootView, label);
  }
}
