/*
 * Wraps a MaterialCardView inflated from item_purchase_preorder_warning_banner and holds its
 * action image plus message and title texts. Both inflate methods route through bind, which
 * resolves the three children in the order action, message, title and throws on the first one
 * missing; the finished binding keeps them fixed for its lifetime.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItemPurchasePreorderWarningBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ItemPurchasePreorderWarningBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView action, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasePreorderWarningBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasePreorderWarningBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the card itself; the parent, when given,
    // still provides layout parameters, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_preorder_warning_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasePreorderWarningBannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.action;
      // Unlike the other two children this is resolved as an ImageView, so a non-image view under
      // this id throws ClassCastException here.
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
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

      // The root must itself be a MaterialCardView, otherwise this cast throws even after all
      // three children were found.
      return new ItemPurchasePreorderWarningBannerBinding((MaterialCardView) rootView, action,
          message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
