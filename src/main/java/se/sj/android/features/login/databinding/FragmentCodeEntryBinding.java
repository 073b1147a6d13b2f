/*
 * Holds typed references to the views of the code-entry login layout, so callers need no
 * findViewById lookups. inflate creates the layout and hands its root to bind, which looks up each
 * required child by ID in a fixed order. The binding is built only when every child is found; the
 * first absent view stops the lookup and raises an exception naming it. The root must itself be a
 * CoordinatorLayout, and it also serves as the coordinatorLayout field. Once built, all fields are
 * final and point into that one view tree.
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import se.sj.android.features.login.R;
import se.sj.android.ui.input.CodeInputLayout;

public final class FragmentCodeEntryBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is private, so callers reach it only through
   * the ViewBinding interface.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final LinearLayout buttonsContainer;

  public final CodeInputLayout codeInput;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final LinearLayout contentContainer;

  public final CoordinatorLayout coordinatorLayout;

  public final MaterialButton logInButton;

  public final MaterialButton noCodeReceivedButton;

  public final TextView number;

  public final TextView numberLabel;

  public final ProgressBar progress;

  public final LinearLayout progressContainer;

  public final MaterialButton sendNewCodeButton;

  public final TextView simulationHintLabel;

  public final Toolbar toolbar;

  private FragmentCodeEntryBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, LinearLayout buttonsContainer,
      CodeInputLayout codeInput, CollapsingToolbarLayout collapsingToolbar,
      LinearLayout contentContainer, CoordinatorLayout coordinatorLayout,
      MaterialButton logInButton, MaterialButton noCodeReceivedButton,
      TextView number, TextView numberLabel, ProgressBar progress,
      LinearLayout progressContainer, MaterialButton sendNewCodeButton,
      TextView simulationHintLabel, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonsContainer = buttonsContainer;
    this.codeInput = codeInput;
    this.collapsingToolbar = collapsingToolbar;
    this.contentContainer = contentContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.logInButton = logInButton;
    this.noCodeReceivedButton = noCodeReceivedButton;
    this.number = number;
    this.numberLabel = numberLabel;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.sendNewCodeButton = sendNewCodeButton;
    this.simulationHintLabel = simulationHintLabel;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentCodeEntryBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself. Without a
    // parent, the inflater does not build layout params from the XML root.
    return inflate(inflater, null, false);
  }

  public static FragmentCodeEntryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root gets layout
    // params that fit it, and addView below does the attaching. Passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_code_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCodeEntryBinding bind(View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break leaves id
    // holding the first view that was not found. For example, if app_bar_layout and
    // buttons_container are found but code_input is missing, the break after it skips the
    // constructor and the message reports code_input.
    missingId: {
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

      id = R.id.code_input;
      CodeInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root is reused as this field instead of being looked up, so id is not updated here. A
      // root that is not a CoordinatorLayout fails this cast with ClassCastException before any
      // later lookup runs.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.log_in_button;
      MaterialButton logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.no_code_received_button;
      MaterialButton noCodeReceivedButton = ViewBindings.findChildViewById(rootView, id);
      if (noCodeReceivedButton == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_label;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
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

      id = R.id.simulation_hint_label;
      TextView simulationHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (simulationHintLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups succeeded, so every field passed here is
      // non-null.
      return new FragmentCodeEntryBinding((CoordinatorLayout) rootView, appBarLayout,
          buttonsContainer, codeInput, collapsingToolbar, contentContainer, coordinatorLayout,
          logInButton, noCodeReceivedButton, number, numberLabel, progress, progressContainer,
          sendNewCodeButton, simulationHintLabel, toolbar);
    }
    // Turns the numeric ID of the missing view into its resource name, so the exception says which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
