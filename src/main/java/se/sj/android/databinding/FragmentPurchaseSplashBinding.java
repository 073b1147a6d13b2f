/*
 * Inflates the purchase splash layout and binds a disruption banner text and a list. The root is
 * the CoordinatorLayout, stored both as rootView and as the public coordinatorLayout field. bind
 * checks the two child IDs in order and throws an exception naming the first one that is absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class FragmentPurchaseSplashBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView disruptionBannerText;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPurchaseSplashBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView disruptionBannerText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.disruptionBannerText = disruptionBannerText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout params. addView then attaches the
    // root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_purchase_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, before any lookup, so a root of the wrong type throws
      // ClassCastException even when both children exist. id is still unassigned at this point,
      // which compiles because no break comes before its first assignment.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.disruption_banner_text;
      TextView disruptionBannerText = ViewBindings.findChildViewById(rootView, id);
      if (disruptionBannerText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPurchaseSplashBinding((CoordinatorLayout) rootView, coordinatorLayout, disruptionBannerText, recyclerView);
    }
    // Reached only through a break. id then holds disruption_banner_text or recycler_view,
    // whichever lookup returned null first, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
