/*
 * Gives typed access to the views of the code-not-received login layout. inflate builds the layout
 * and passes its root to bind, which resolves seven required children by ID in order. The binding
 * is constructed only if all seven are present; otherwise bind throws an exception naming the
 * first missing one. The root is cast to CoordinatorLayout, so the layout's root element must be
 * one.
 */
package se.sj.android.features.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import se.sj.android.features.login.R;

public final class FragmentCodeNotReceivedBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final MaterialButton customerServiceButton;

  public final ProgressBar progress;

  public final LinearLayout progressContainer;

  public final MaterialButton sendNewCodeButton;

  public final Toolbar toolbar;

  private FragmentCodeNotReceivedBinding(CoordinatorLayout rootView,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbarLayout,
      MaterialButton customerServiceButton, ProgressBar progress,
      LinearLayout progressContainer, MaterialButton sendNewCodeButton,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.customerServiceButton = customerServiceButton;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.sendNewCodeButton = sendNewCodeButton;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentCodeNotReceivedBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static FragmentCodeNotReceivedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The parent only shapes the layout params, and
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_code_not_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCodeNotReceivedBinding bind(View rootView) {
    int id;
    // Each step writes its ID to id before the lookup, so breaking out leaves id on the first
    // missing view. For example, if appbar, collapsingToolbarLayout and customer_service_button
    // are found but progress is not, the message names progress and toolbar is never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.customer_service_button;
      MaterialButton customerServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.send_new_code_button;
      MaterialButton sendNewCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendNewCodeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null. The cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new FragmentCodeNotReceivedBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbarLayout, customerServiceButton, progress, progressContainer,
          sendNewCodeButton, toolbar);
    }
    // Resolves the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
