/*
 * Holds the three views of the payment-status-uncertain layout, a message, an OK button and a
 * title, under a ConstraintLayout root. inflate builds the view tree from the resource and passes
 * the root to bind. bind looks up each child by id and creates the holder through the private
 * constructor only when all three exist; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class FragmentPaymentStatusUncertainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  private FragmentPaymentStatusUncertainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull Button okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentStatusUncertainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStatusUncertainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies the layout params for the root, while false defers attaching to the
    // addView call below. attachToParent true requires a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.fragment_payment_status_uncertain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentStatusUncertainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order message, ok_button, title decides which id is reported when more than one is
      // absent; only the first is named.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new FragmentPaymentStatusUncertainBinding((ConstraintLayout) rootView, message,
          okButton, title);
    }
    // If message and okButton are found but title is missing, id still holds R.id.title, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
