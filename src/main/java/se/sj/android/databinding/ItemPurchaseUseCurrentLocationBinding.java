/*
 * Binds a FrameLayout-rooted layout to its two required children, a LinearLayout banner and a
 * TextView explanation, through an inflate-then-bind path. bind looks up banner first and then
 * explanation, and throws for the first one that is absent, naming it by resource name.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchaseUseCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final TextView explanation;

  private ItemPurchaseUseCurrentLocationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout banner, @NonNull TextView explanation) {
    this.rootView = rootView;
    this.banner = banner;
    this.explanation = explanation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseUseCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseUseCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root. When attachToParent is
    // true it is added to parent afterwards, which therefore must not be null.
    View root = inflater.inflate(R.layout.item_purchase_use_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseUseCurrentLocationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // If banner is missing, id still holds R.id.banner at the break, so the message names banner
    // even when explanation is missing too.
    missingId: {
      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a root that is not a FrameLayout
      // surfaces as ClassCastException, not as a missing-view error.
      return new ItemPurchaseUseCurrentLocationBinding((FrameLayout) rootView, banner, explanation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
