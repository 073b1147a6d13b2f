/*
 * Binds the bottomsheet_payment_input layout, a RelativeLayout row with a label, a value text with
 * adjustable font size and a top divider. The divider is an included layout, so bind finds its
 * root by id and wraps it in an ItemDividerBinding before resolving label and value. inflate
 * builds the tree and calls bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;

public final class BottomsheetPaymentInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included divider rather than the divider view itself.
   */
  @NonNull
  public final ItemDividerBinding dividerTop;

  @NonNull
  public final TextView label;

  @NonNull
  public final AdjustableFontSizeTextView value;

  private BottomsheetPaymentInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemDividerBinding dividerTop, @NonNull TextView label,
      @NonNull AdjustableFontSizeTextView value) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPaymentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPaymentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned root stays the row rather than the parent.
    View root = inflater.inflate(R.layout.bottomsheet_payment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPaymentInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider_top;
      // Found as a plain View, then passed as the root to ItemDividerBinding.bind.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }
      // Called before label and value are looked up; anything it throws goes straight to the
      // caller, without the message this method builds.
      ItemDividerBinding binding_dividerTop = ItemDividerBinding.bind(dividerTop);

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      AdjustableFontSizeTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // All three parts exist here; the root cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new BottomsheetPaymentInputBinding((RelativeLayout) rootView, binding_dividerTop,
          label, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
