/*
 * Binds item_traffic_info_is_down, a ConstraintLayout whose root also serves as the banner field,
 * together with an action image and title and message texts. Both inflate overloads funnel into
 * bind. bind finds three children under the root and throws on the first one missing, so a built
 * binding has no null fields.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemTrafficInfoIsDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView action;

  /**
   * The same object as getRoot(), because bind assigns the root instead of looking up an id. In
   * ItemTrafficInfoIsDownWithPaddingBinding, by contrast, banner is a separate child.
   */
  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ItemTrafficInfoIsDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView action, @NonNull ConstraintLayout banner, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.banner = banner;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficInfoIsDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficInfoIsDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only when asked; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_traffic_info_is_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficInfoIsDownBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Three id lookups run in the order action, message, title, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // This cast runs after action is found. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, not the missing-view exception, even if message or title
      // is also absent.
      ConstraintLayout banner = (ConstraintLayout) rootView;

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

      // The root is passed both as rootView and as banner.
      return new ItemTrafficInfoIsDownBinding((ConstraintLayout) rootView, action, banner, message,
          title);
    }
    // id names the failed lookup, for example R.id.message when only action was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
