/*
 * Binds a LinearLayout holding two MaterialButtons, a continue button and a don't-show-again
 * button. inflate builds the layout and passes the root to bind. bind locates both buttons by id,
 * throwing on the first one missing. bind casts the root only after both lookups succeed.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

public final class PlannedDisturbancesButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the root by R.id.continueButton; bind rejects the layout if it is absent.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton dontShowAgainButton;

  private PlannedDisturbancesButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull MaterialButton dontShowAgainButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.dontShowAgainButton = dontShowAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannedDisturbancesButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedDisturbancesButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent is used only for layout params. Attaching is done by
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.planned_disturbances_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannedDisturbancesButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent button. Example: if
    // continueButton is found and dontShowAgainButton is not, id equals R.id.dontShowAgainButton.
    missingId: {
      id = R.id.continueButton;
      // The result is cast to MaterialButton on assignment, so a view of another type under this
      // id throws ClassCastException.
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dontShowAgainButton;
      MaterialButton dontShowAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgainButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a missing button is reported before any
      // wrong root type.
      return new PlannedDisturbancesButtonsBinding((LinearLayout) rootView, continueButton,
          dontShowAgainButton);
    }
    // Maps the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
