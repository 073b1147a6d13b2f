/*
 * Binds the rebook-not-possible item layout, a LinearLayout root holding a cancel-instead button,
 * to a typed field. inflate builds the tree from the layout and passes it to bind, and existing
 * trees may be passed to bind directly. bind throws if the button is absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemFullRebookNotPossibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelInsteadButton;

  private ItemFullRebookNotPossibleBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelInsteadButton) {
    this.rootView = rootView;
    this.cancelInsteadButton = cancelInsteadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullRebookNotPossibleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullRebookNotPossibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the addView below is the only place it joins
    // parent, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_full_rebook_not_possible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullRebookNotPossibleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_instead_button;
      // This looks only among the views below rootView, so a button that is itself the root is not
      // found.
      Button cancelInsteadButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelInsteadButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemFullRebookNotPossibleBinding((LinearLayout) rootView, cancelInsteadButton);
    }
    // If the button is missing, the message ends with a name of the form
    // package:id/cancel_instead_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
