/*
 * Binds the sign-in screen layout into one holder of final typed fields: a CoordinatorLayout root
 * with app bar, collapsing toolbar, scroll view, input and button containers, username and
 * password fields with their layouts, action buttons and a version label. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated view to bind,
 * and both paths end in bind. bind resolves the fourteen child views in a fixed order and stops at
 * the first one it cannot find. The error message therefore names only that ID, even if later
 * views are missing too.
 */
package se.sj.android.features.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import se.sj.android.features.login.R;
import se.sj.android.ui.input.SJTextInputLayout;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as CoordinatorLayout because bind casts the passed view to that
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionForgot;

  @NonNull
  public final MaterialButton actionLogIn;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final Button mfaEngineeringModeButton;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final SJTextInputLayout passwordLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final SJTextInputLayout usernameLayout;

  @NonNull
  public final TextView versionNumber;

  /**
   * Private, so instances come only from bind after every child has been found non-null. This is
   * what keeps the NonNull annotations on the fields true.
   */
  private FragmentSignInBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionForgot, @NonNull MaterialButton actionLogIn,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout buttonsContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout inputContainer, @NonNull Button mfaEngineeringModeButton,
      @NonNull TextInputEditText password, @NonNull SJTextInputLayout passwordLayout,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextInputEditText username, @NonNull SJTextInputLayout usernameLayout,
      @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.actionForgot = actionForgot;
    this.actionLogIn = actionLogIn;
    this.appBarLayout = appBarLayout;
    this.buttonsContainer = buttonsContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.inputContainer = inputContainer;
    this.mfaEngineeringModeButton = mfaEngineeringModeButton;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.username = username;
    this.usernameLayout = usernameLayout;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and is returned
    // detached, for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // without attaching it; attaching is done just below when asked. With attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.action_forgot;
      // findChildViewById searches the children of rootView for this ID and returns null when none
      // matches. A view of a different class at this ID fails instead with ClassCastException at
      // this assignment.
      MaterialButton actionForgot = ViewBindings.findChildViewById(rootView, id);
      if (actionForgot == null) {
        break missingId;
      }

      id = R.id.action_log_in;
      MaterialButton actionLogIn = ViewBindings.findChildViewById(rootView, id);
      if (actionLogIn == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // This button is required like every other view here. A layout that leaves it out makes bind
      // throw rather than leave the field null.
      id = R.id.mfa_engineering_mode_button;
      Button mfaEngineeringModeButton = ViewBindings.findChildViewById(rootView, id);
      if (mfaEngineeringModeButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      SJTextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_layout;
      SJTextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new FragmentSignInBinding((CoordinatorLayout) rootView, actionForgot, actionLogIn,
          appBarLayout, buttonsContainer, collapsingToolbarLayout, inputContainer,
          mfaEngineeringModeButton, password, passwordLayout, scrollView, toolbar, username,
          usernameLayout, versionNumber);
    }
    // id still holds the ID of the lookup that failed, because each step overwrites it just before
    // searching. For example, if the first seven views are found and the password field is not, id
    // is R.id.password. getResourceName turns the ID into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
