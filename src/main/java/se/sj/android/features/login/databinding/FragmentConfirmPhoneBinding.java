/*
 * Binds the views of the phone-confirmation login layout to typed fields. The static inflate
 * methods create the view tree and delegate to bind, which searches for nine required child views
 * by ID in a fixed sequence. The binding is built only when none is missing; otherwise bind throws
 * with the missing view's resource name. Because the root is cast, the layout must have a
 * CoordinatorLayout at its root.
 */
package se.sj.android.features.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import se.sj.android.features.login.R;

public final class FragmentConfirmPhoneBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialButton confirmPhoneButton;

  public final TextView description;

  public final MaterialButton editPhoneButton;

  public final TextView number;

  public final ProgressBar progress;

  public final LinearLayout progressContainer;

  public final TextView title;

  public final Toolbar toolbar;

  private FragmentConfirmPhoneBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, MaterialButton confirmPhoneButton,
      TextView description, MaterialButton editPhoneButton,
      TextView number, ProgressBar progress,
      LinearLayout progressContainer, TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.confirmPhoneButton = confirmPhoneButton;
    this.description = description;
    this.editPhoneButton = editPhoneButton;
    this.number = number;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentConfirmPhoneBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  public static FragmentConfirmPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that addView attaches explicitly. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_confirm_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConfirmPhoneBinding bind(View rootView) {
    int id;
    // Lookups run in declared order and each sets id first, so a break leaves id naming the
    // earliest absent view. If description were missing, edit_phone_button and the later views
    // would not be searched, and the error would cite description.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.confirm_phone_button;
      MaterialButton confirmPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhoneButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit_phone_button;
      MaterialButton editPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneButton == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All nine children were found by this point, so the fields are non-null. The root cast
      // fails with ClassCastException for any other root type.
      return new FragmentConfirmPhoneBinding((CoordinatorLayout) rootView, appBarLayout,
          confirmPhoneButton, description, editPhoneButton, number, progress, progressContainer,
          title, toolbar);
    }
    // Converts the saved numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
