/*
 * Binds item_cancel_ticket_select_user, a layout whose only view is a CheckedTextView acting as
 * root. inflate builds the view and bind checks it for null and casts it, storing it as both
 * rootView and checkableUser.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemCancelTicketSelectUserBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * The same CheckedTextView as rootView, since there are no child views to look up.
   */
  @NonNull
  public final CheckedTextView checkableUser;

  private ItemCancelTicketSelectUserBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView checkableUser) {
    this.rootView = rootView;
    this.checkableUser = checkableUser;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelTicketSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelTicketSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cancel_ticket_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelTicketSelectUserBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckedTextView fails with ClassCastException.
    CheckedTextView checkableUser = (CheckedTextView) rootView;

    return new ItemCancelTicketSelectUserBinding((CheckedTextView) rootView, checkableUser);
  }
}
