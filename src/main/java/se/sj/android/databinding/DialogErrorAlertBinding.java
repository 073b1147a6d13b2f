/*
 * Gives typed access to the details, icon, message and title views of the dialog_error_alert
 * layout, so callers can fill them without looking up ids themselves. Both inflate methods build
 * the view tree and pass it to bind, which finds each child by id and stores it in a final field.
 * bind can also wrap a tree that was inflated elsewhere, as long as its root is a LinearLayout.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class DialogErrorAlertBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. It is private, so callers reach the children
   * through the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogErrorAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView details,
      @NonNull ImageView icon,
      @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.details = details;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater uses parent only to build the root's layout params and
    // returns the inflated root rather than the parent; attaching happens on the next lines. A
    // true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_error_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorAlertBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup breaks out of the labelled block, the code
    // after it knows which view was missing.
    int id;
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new DialogErrorAlertBinding((LinearLayout) rootView, details, icon, message, title);
    }
    // If details is found but icon is not, id still holds R.id.icon here, so the exception names
    // the icon entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
