/*
 * Binds the item_switch_terms_inverse layout: a LinearLayout root with an AppCompat switch and a
 * plain Button. It uses the same switch_view and terms_button IDs as item_switch_terms but has no
 * error text. Either inflate overload builds the tree and passes it to bind, which finds both
 * children by ID and throws a NullPointerException naming the first one missing.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemSwitchTermsInverseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final Button termsButton;

  private ItemSwitchTermsInverseBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchView, @NonNull Button termsButton) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchTermsInverseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchTermsInverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. An attachToParent of true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.item_switch_terms_inverse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchTermsInverseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.switch_view;
      // Typed as SwitchCompat. SwitchMaterial extends SwitchCompat, so a view of either type
      // passes this cast.
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.terms_button;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // The root is cast last, only after both lookups have succeeded. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemSwitchTermsInverseBinding((LinearLayout) rootView, switchView, termsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
