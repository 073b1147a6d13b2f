/*
 * Holds typed references to the views of the purchase payment layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new root to bind, or passes an existing root straight to bind. bind
 * finds each required child by ID and builds the binding only after every one is found. The first
 * ID it cannot find aborts the call with an exception naming that ID.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;
import se.sj.android.ui.SJWebView;

public final class FragmentPurchasePayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to CoordinatorLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView nativePaymentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SJWebView webView;

  @NonNull
  public final NestedScrollView webViewContainer;

  private FragmentPurchasePayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull NestedScrollView nativePaymentContainer,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull SJWebView webView,
      @NonNull NestedScrollView webViewContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.nativePaymentContainer = nativePaymentContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachment off so the call returns the layout's own root, not the
   * parent, and bind needs that root; parent still supplies layout params. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentPurchasePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasePayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking the result, so breaking out of this block
    // leaves id holding the first missing view's ID. For example, if progress_bar is absent the
    // search stops there, and the message names progress_bar even if later views are missing too.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.native_payment_container;
      NestedScrollView nativePaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativePaymentContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      SJWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      NestedScrollView webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new FragmentPurchasePayBinding((CoordinatorLayout) rootView, appBar,
          nativePaymentContainer, progressBar, toolbar, webView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
