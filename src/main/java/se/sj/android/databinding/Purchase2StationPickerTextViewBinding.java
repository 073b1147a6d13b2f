/*
 * Binds a station-picker field laid out as a LinearLayout holding a progress bar and an
 * adjustable-font-size text view. bind finds progress first and text second by id, throwing a
 * NullPointerException that names the first missing one, and only then casts the root. Both
 * inflate overloads feed their result into bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;

public final class Purchase2StationPickerTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.progress; it is non-null in any constructed binding.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Text view type from an external UI library. If the view under R.id.text is of another type,
   * its lookup fails with ClassCastException rather than a missing-id error.
   */
  @NonNull
  public final AdjustableFontSizeTextView text;

  private Purchase2StationPickerTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull AdjustableFontSizeTextView text) {
    this.rootView = rootView;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Purchase2StationPickerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Purchase2StationPickerTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only provides layout params until the addView below.
    View root = inflater.inflate(R.layout.purchase2_station_picker_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Purchase2StationPickerTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing id before the search lets the failure path report it. With progress present and
      // text absent, id is R.id.text when the block is left.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      AdjustableFontSizeTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after both children are confirmed.
      return new Purchase2StationPickerTextViewBinding((LinearLayout) rootView, progress, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
