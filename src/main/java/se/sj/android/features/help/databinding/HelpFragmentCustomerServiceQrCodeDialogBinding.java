/*
 * Wraps the help_fragment_customer_service_qr_code_dialog layout, giving typed access to its
 * LinearLayout root and the ImageView with ID qr_code. The inflate overloads create the layout and
 * defer to bind, which finds the image view or throws naming the missing ID.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;

public final class HelpFragmentCustomerServiceQrCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrCode;

  private HelpFragmentCustomerServiceQrCodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qrCode) {
    this.rootView = rootView;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentCustomerServiceQrCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentCustomerServiceQrCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent only supplying layout params; a true attachToParent requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.help_fragment_customer_service_qr_code_dialog, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentCustomerServiceQrCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new HelpFragmentCustomerServiceQrCodeDialogBinding((LinearLayout) rootView, qrCode);
    }
    // Only the qr_code lookup can break out, so id always holds that ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
