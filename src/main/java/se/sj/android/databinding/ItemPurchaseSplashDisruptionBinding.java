/*
 * Binds the splash disruption layout, a LinearLayout whose only bound child is the disruption
 * banner text. bind resolves that one child by ID and throws, naming it, if it is absent.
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

public final class ItemPurchaseSplashDisruptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disruptionBannerText;

  private ItemPurchaseSplashDisruptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disruptionBannerText) {
    this.rootView = rootView;
    this.disruptionBannerText = disruptionBannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSplashDisruptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSplashDisruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params while returning the root
    // itself.
    View root = inflater.inflate(R.layout.item_purchase_splash_disruption, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSplashDisruptionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of this block by break is a missing
    // disruption_banner_text, so the error message always names that ID.
    missingId: {
      id = R.id.disruption_banner_text;
      TextView disruptionBannerText = ViewBindings.findChildViewById(rootView, id);
      if (disruptionBannerText == null) {
        break missingId;
      }

      // Reached only after the banner text is found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemPurchaseSplashDisruptionBinding((LinearLayout) rootView, disruptionBannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
