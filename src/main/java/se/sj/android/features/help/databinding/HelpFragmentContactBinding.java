/*
 * Wraps the views of the help_fragment_contact layout so callers reach the app bar, toolbar,
 * question input, its label and the continue button through typed fields instead of repeated
 * lookups. The inflate overloads build the view tree and hand its root to bind. bind looks up each
 * required child by ID and throws with the first absent ID's resource name, or builds the
 * immutable holder through the private constructor. The root is exposed twice, through getRoot()
 * and as coordinatorLayout.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.android.material.textfield.TextInputLayout;

import se.sj.android.features.help.R;

public final class HelpFragmentContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppBarLayout contactAppBarLayout;

  @NonNull
  public final Button contactContinueButton;

  @NonNull
  public final TextView contactInputLabel;

  @NonNull
  public final TextInputLayout contactInputLayout;

  @NonNull
  public final TextInputEditText contactQuestionInput;

  /**
   * Not found by ID: bind assigns the root view itself here, so this is the same object getRoot()
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  private HelpFragmentContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppBarLayout contactAppBarLayout, @NonNull Button contactContinueButton,
      @NonNull TextView contactInputLabel, @NonNull TextInputLayout contactInputLayout,
      @NonNull TextInputEditText contactQuestionInput,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contactAppBarLayout = contactAppBarLayout;
    this.contactContinueButton = contactContinueButton;
    this.contactInputLabel = contactInputLabel;
    this.contactInputLayout = contactInputLayout;
    this.contactQuestionInput = contactQuestionInput;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the inflater's caller and done by hand below, because inflating with
    // attach set to true returns the parent rather than this layout's root, which bind needs. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.help_fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentContactBinding bind(@NonNull View rootView) {
    // Set before every lookup, and every break follows such an assignment, so after a break id
    // names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.collapsingToolbarLayout;
      // Returns null when no view under rootView has this ID, which breaks out to the error path.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.contactAppBarLayout;
      AppBarLayout contactAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactAppBarLayout == null) {
        break missingId;
      }

      id = R.id.contactContinueButton;
      Button contactContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (contactContinueButton == null) {
        break missingId;
      }

      id = R.id.contactInputLabel;
      TextView contactInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactInputLabel == null) {
        break missingId;
      }

      id = R.id.contactInputLayout;
      TextInputLayout contactInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInputLayout == null) {
        break missingId;
      }

      id = R.id.contactQuestionInput;
      TextInputEditText contactQuestionInput = ViewBindings.findChildViewById(rootView, id);
      if (contactQuestionInput == null) {
        break missingId;
      }

      // A cast, not a lookup, so a root that is not a CoordinatorLayout throws ClassCastException
      // here rather than the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every argument is non-null as annotated.
      return new HelpFragmentContactBinding((CoordinatorLayout) rootView, collapsingToolbarLayout,
          contactAppBarLayout, contactContinueButton, contactInputLabel, contactInputLayout,
          contactQuestionInput, coordinatorLayout, toolbar);
    }
    // Turns the numeric ID into its resource name, of the form package:id/toolbar when the toolbar
    // lookup failed, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
