/*
 * Binds a LinearLayout-rooted option row to its two required TextViews, component and variant.
 * bind finds component first, then variant, and throws naming the first one absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemSimpleTicketOrderOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView component;

  @NonNull
  public final TextView variant;

  private ItemSimpleTicketOrderOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView component, @NonNull TextView variant) {
    this.rootView = rootView;
    this.component = component;
    this.variant = variant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleTicketOrderOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleTicketOrderOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row root is returned. When attachToParent is true it is then added
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_simple_ticket_order_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleTicketOrderOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // If both views are missing, the break happens at component, so only component appears in the
    // message.
    missingId: {
      id = R.id.component;
      TextView component = ViewBindings.findChildViewById(rootView, id);
      if (component == null) {
        break missingId;
      }

      id = R.id.variant;
      TextView variant = ViewBindings.findChildViewById(rootView, id);
      if (variant == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after both children were found, so a wrong root
      // type shows up as ClassCastException rather than a missing-view error.
      return new ItemSimpleTicketOrderOptionBinding((LinearLayout) rootView, component, variant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
