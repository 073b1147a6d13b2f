/*
 * Binds the fragment_user_creator layout: a CoordinatorLayout root holding a collapsing app bar, a
 * toolbar, text inputs for names, birth date, email, mobile phone and password, a gender spinner,
 * a create-account button and four LinearLayouts. inflate builds the view tree and hands it to
 * bind, which resolves every child by id and builds a holder whose public final fields give direct
 * typed access. If any required id is absent, bind throws instead of returning a partial binding,
 * so every field is non-null once an instance exists.
 */
package se.sj.android.features.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;

import se.sj.android.features.login.R;

public final class FragmentUserCreatorBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that type, and getRoot returns it
   * with this narrower type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputEditText birthDateEditText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextView failureCauseTextView;

  @NonNull
  public final LinearLayout failureLayout;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputEditText mobilePhoneEditText;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, after every child view has been found.
   */
  private FragmentUserCreatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputEditText birthDateEditText,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull Button createAccountButton,
      @NonNull LinearLayout editLayout, @NonNull TextInputEditText emailEditText,
      @NonNull TextView failureCauseTextView, @NonNull LinearLayout failureLayout,
      @NonNull TextInputEditText firstNameEditText, @NonNull Spinner genderSpinner,
      @NonNull TextInputEditText lastNameEditText, @NonNull TextInputEditText mobilePhoneEditText,
      @NonNull TextInputEditText passwordEditText, @NonNull LinearLayout progressLayout,
      @NonNull LinearLayout successLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.birthDateEditText = birthDateEditText;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.createAccountButton = createAccountButton;
    this.editLayout = editLayout;
    this.emailEditText = emailEditText;
    this.failureCauseTextView = failureCauseTextView;
    this.failureLayout = failureLayout;
    this.firstNameEditText = firstNameEditText;
    this.genderSpinner = genderSpinner;
    this.lastNameEditText = lastNameEditText;
    this.mobilePhoneEditText = mobilePhoneEditText;
    this.passwordEditText = passwordEditText;
    this.progressLayout = progressLayout;
    this.successLayout = successLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached and its layout parameters are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent, when given, only supplies layout
    // parameters; the addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCreatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // error path. id is assigned before every lookup so that on break it holds exactly the id that
    // was not found. For example, if emailEditText and toolbar are both absent, the lookups stop
    // at emailEditText and the error names only that id.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches below rootView and returns null when nothing there has this id.
      // The result is cast to the variable's type, so a view of another class with this id fails
      // with ClassCastException instead of null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.birthDateEditText;
      TextInputEditText birthDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateEditText == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.failureCauseTextView;
      TextView failureCauseTextView = ViewBindings.findChildViewById(rootView, id);
      if (failureCauseTextView == null) {
        break missingId;
      }

      id = R.id.failureLayout;
      LinearLayout failureLayout = ViewBindings.findChildViewById(rootView, id);
      if (failureLayout == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.genderSpinner;
      Spinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.mobilePhoneEditText;
      TextInputEditText mobilePhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.successLayout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new FragmentUserCreatorBinding((CoordinatorLayout) rootView, appBarLayout,
          birthDateEditText, collapsingToolbarLayout, createAccountButton, editLayout,
          emailEditText, failureCauseTextView, failureLayout, firstNameEditText, genderSpinner,
          lastNameEditText, mobilePhoneEditText, passwordEditText, progressLayout, successLayout,
          toolbar);
    }
    // Only reached after a break. Turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so a missing toolbar gives a message ending
    // in the toolbar's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
