/*
 * Binds the fragment_discount_info layout, whose root is a ConstraintLayout, to typed references
 * for a ViewPager and its ViewPagerIndicator. inflate builds the tree and passes the root to bind.
 * bind looks up pager_indicator and then view_pager, and returns a binding only when both exist.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melsanor.apputils.appcompat.ui.pagerindicator.ViewPagerIndicator;

import se.sj.android.R;

public final class FragmentDiscountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPagerIndicator pagerIndicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentDiscountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPagerIndicator pagerIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params from it. Attaching, if requested, is
    // done separately on the next lines, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_discount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Of the two lookups, pager_indicator is tried first, so if both views are missing the
    // exception names pager_indicator.
    missingId: {
      id = R.id.pager_indicator;
      ViewPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another class fails here with ClassCastException even
      // though both children were found.
      return new FragmentDiscountInfoBinding((ConstraintLayout) rootView, pagerIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
