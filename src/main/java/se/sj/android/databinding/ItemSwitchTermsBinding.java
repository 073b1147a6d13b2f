/*
 * Binds the item_switch_terms layout: a LinearLayout root holding a Material switch, a Material
 * terms button and a terms error TextView. Either inflate overload builds the tree and defers to
 * bind. bind looks up the three children by ID in a fixed order and returns the binding only if
 * all three exist. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import se.sj.android.R;

public final class ItemSwitchTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial switchView;

  @NonNull
  public final MaterialButton termsButton;

  @NonNull
  public final TextView termsError;

  private ItemSwitchTermsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial switchView, @NonNull MaterialButton termsButton,
      @NonNull TextView termsError) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.termsButton = termsButton;
    this.termsError = termsError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below. An
    // attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_switch_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The item_switch_terms_inverse binding also uses the switch_view ID. Here the view found
      // must be a SwitchMaterial, or the cast on assignment throws ClassCastException.
      id = R.id.switch_view;
      SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.terms_button;
      MaterialButton termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // termsError is required like the other two views. A layout without it cannot be bound at
      // all, even if the switch and the button were both found.
      id = R.id.terms_error;
      TextView termsError = ViewBindings.findChildViewById(rootView, id);
      if (termsError == null) {
        break missingId;
      }

      return new ItemSwitchTermsBinding((LinearLayout) rootView, switchView, termsButton,
          termsError);
    }
    // id is the first ID that had no match. For example, if only terms_error is absent, the
    // message ends in terms_error's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
