/*
 * Binds the item_onboarding layout to final fields: a NestedScrollView root with two image layers
 * plus title and message text. Both inflate methods pass the new root to bind. bind finds each
 * child by id and throws naming the first one missing, so a returned binding never holds a null
 * field.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemOnboardingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView bottomLayer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLayer;

  private ItemOnboardingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView bottomLayer, @NonNull TextView message, @NonNull TextView title,
      @NonNull ImageView topLayer) {
    this.rootView = rootView;
    this.bottomLayer = bottomLayer;
    this.message = message;
    this.title = title;
    this.topLayer = topLayer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root rather than parent, while
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView with bottom_layer, message, title and top_layer below it.
   */
  @NonNull
  public static ItemOnboardingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in this order and stop at the first missing id, which stays in id for the
    // message.
    missingId: {
      id = R.id.bottom_layer;
      ImageView bottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayer == null) {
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

      id = R.id.top_layer;
      ImageView topLayer = ViewBindings.findChildViewById(rootView, id);
      if (topLayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new ItemOnboardingBinding((NestedScrollView) rootView, bottomLayer, message, title,
          topLayer);
    }
    // Example: if only top_layer is missing, the first three lookups succeed and id holds
    // R.id.top_layer. The message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
