/*
 * Maps the views of the phone-number editing layout, including the text input and its wrapping
 * input layout, to typed final fields. inflate creates the tree and calls bind, which looks up ten
 * required children by ID in a fixed order. The binding is built only if each child is present;
 * otherwise bind throws an exception naming the first one missing. The root view must be a
 * CoordinatorLayout because bind casts it to that type.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import se.sj.android.features.login.R;
import se.sj.android.ui.input.SJTextInputLayout;

public final class FragmentEditPhoneBinding implements ViewBinding {
  /**
   * Tree root returned by getRoot; the other fields are descendants found under it.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TextView description;

  public final MaterialButton editPhoneButton;

  public final TextInputEditText phone;

  public final SJTextInputLayout phoneLayout;

  public final ProgressBar progress;

  public final LinearLayout progressContainer;

  public final NestedScrollView scrollView;

  public final TextView title;

  public final Toolbar toolbar;

  private FragmentEditPhoneBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, TextView description,
      MaterialButton editPhoneButton, TextInputEditText phone,
      SJTextInputLayout phoneLayout, ProgressBar progress,
      LinearLayout progressContainer, NestedScrollView scrollView,
      TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.description = description;
    this.editPhoneButton = editPhoneButton;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentEditPhoneBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attach, so the caller adds the root where
    // needed.
    return inflate(inflater, null, false);
  }

  public static FragmentEditPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only supplies layout params, and addView below does
    // the attaching, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditPhoneBinding bind(View rootView) {
    int id;
    // The ID is stored before each search, so on a break it still holds the view that was not
    // found. For example, with phone present but phone_layout absent, the exception names
    // phone_layout and the five later lookups are skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      // phone and phone_layout are checked separately, so the edit text and its input layout must
      // each carry their own ID.
      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      SJTextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only after all ten lookups succeed, so no field is null. A root of another type
      // makes the cast throw ClassCastException.
      return new FragmentEditPhoneBinding((CoordinatorLayout) rootView, appBarLayout, description,
          editPhoneButton, phone, phoneLayout, progress, progressContainer, scrollView, title,
          toolbar);
    }
    // Looks up the resource name of the missing ID, so the error message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
