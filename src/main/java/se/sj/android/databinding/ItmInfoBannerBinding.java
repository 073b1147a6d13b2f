/*
 * Wraps R.layout.itm_info_banner, whose root is itself an AdapterViewFlipper, and exposes that one
 * view both as the root and as the flipper field. No child lookup happens, so bind only checks for
 * null and casts.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItmInfoBannerBinding implements ViewBinding {
  @NonNull
  private final AdapterViewFlipper rootView;

  /**
   * Same object as rootView: the flipper is the layout root, not a child, so no id lookup is done
   * for it.
   */
  @NonNull
  public final AdapterViewFlipper flipper;

  private ItmInfoBannerBinding(@NonNull AdapterViewFlipper rootView,
      @NonNull AdapterViewFlipper flipper) {
    this.rootView = rootView;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public AdapterViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_info_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmInfoBannerBinding bind(@NonNull View rootView) {
    // Needed because no child lookup runs here that would otherwise fail on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AdapterViewFlipper; the next line
    // casts the same view again for the root.
    AdapterViewFlipper flipper = (AdapterViewFlipper) rootView;

    return new ItmInfoBannerBinding((AdapterViewFlipper) rootView, flipper);
  }
}
