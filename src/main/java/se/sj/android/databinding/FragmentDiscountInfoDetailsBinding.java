/*
 * Binds the fragment_discount_info_details layout, rooted in a MaterialCardView, to typed
 * references for seven required children, among them a NestedScrollView, a GridLayout and a
 * ContentLoadingProgressBar. The two inflate overloads build the tree and funnel into bind. bind
 * resolves the children by id in a fixed order and builds the immutable binding only when none is
 * missing. Callers then reach the views through the final public fields and the root through
 * getRoot.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class FragmentDiscountInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionReadMore;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView locations;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView type;

  @NonNull
  public final GridLayout zones;

  private FragmentDiscountInfoDetailsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionReadMore, @NonNull LinearLayout info,
      @NonNull TextView locations, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull TextView type, @NonNull GridLayout zones) {
    this.rootView = rootView;
    this.actionReadMore = actionReadMore;
    this.info = info;
    this.locations = locations;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.type = type;
    this.zones = zones;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, which leaves the root without layout
    // params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent is, so the inflater returns the
    // inflated root itself; attaching happens below through addView.
    View root = inflater.inflate(R.layout.fragment_discount_info_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountInfoDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order from action_readMore to zones, and id always holds the id being
    // checked. After a break it names the first absent view: if the first three are found but
    // progress_bar is not, the message names progress_bar.
    missingId: {
      id = R.id.action_readMore;
      MaterialButton actionReadMore = ViewBindings.findChildViewById(rootView, id);
      if (actionReadMore == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.locations;
      TextView locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.zones;
      GridLayout zones = ViewBindings.findChildViewById(rootView, id);
      if (zones == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast to MaterialCardView happens
      // last, so a wrongly typed root is reported as a ClassCastException, not as a missing id.
      return new FragmentDiscountInfoDetailsBinding((MaterialCardView) rootView, actionReadMore,
          info, locations, progressBar, scrollView, type, zones);
    }
    // Converts the numeric id of the absent view into its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
