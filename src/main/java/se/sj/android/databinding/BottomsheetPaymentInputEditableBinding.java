/*
 * Binds the bottomsheet_payment_input_editable layout, a LinearLayout holding a text input layout
 * and its edit text. bind resolves input first and text_input_layout second, and inflate builds
 * the tree before calling bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import se.sj.android.R;
import se.sj.android.ui.input.SJTextInputLayout;

public final class BottomsheetPaymentInputEditableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText input;

  /**
   * Typed as the custom SJTextInputLayout from the app's ui.input package, so callers get its
   * methods without casting.
   */
  @NonNull
  public final SJTextInputLayout textInputLayout;

  private BottomsheetPaymentInputEditableBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText input, @NonNull SJTextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.input = input;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPaymentInputEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPaymentInputEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only on request; a true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.bottomsheet_payment_input_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPaymentInputEditableBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.input;
      // Each lookup searches the whole tree below the root, so input is found even if it sits
      // inside textInputLayout.
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      SJTextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The private constructor is reached only here, once both views are non-null.
      return new BottomsheetPaymentInputEditableBinding((LinearLayout) rootView, input,
          textInputLayout);
    }
    // If input is absent, the message names it and textInputLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
