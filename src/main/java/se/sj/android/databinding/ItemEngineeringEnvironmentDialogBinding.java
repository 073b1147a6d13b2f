/*
 * Binds the item_engineering_environment_dialog layout: a LinearLayout root holding a
 * MaterialRadioButton and three TextViews, sjapi, sjmg and title. The inflate overloads inflate
 * that layout and pass it to bind. bind fetches each child by id in declaration order and either
 * builds the binding or throws for the first missing one.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import se.sj.android.R;

public final class ItemEngineeringEnvironmentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton radio;

  @NonNull
  public final TextView sjapi;

  @NonNull
  public final TextView sjmg;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create a binding, and every child field it receives has
   * passed a null check.
   */
  private ItemEngineeringEnvironmentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton radio, @NonNull TextView sjapi, @NonNull TextView sjmg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.radio = radio;
    this.sjapi = sjapi;
    this.sjmg = sjmg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEngineeringEnvironmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEngineeringEnvironmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_engineering_environment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEngineeringEnvironmentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio;
      MaterialRadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.sjapi;
      TextView sjapi = ViewBindings.findChildViewById(rootView, id);
      if (sjapi == null) {
        break missingId;
      }

      id = R.id.sjmg;
      TextView sjmg = ViewBindings.findChildViewById(rootView, id);
      if (sjmg == null) {
        break missingId;
      }

      // Unlike ItemEngineeringEnvironmentBinding, title here resolves the app id R.id.title rather
      // than the platform one.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemEngineeringEnvironmentDialogBinding((LinearLayout) rootView, radio, sjapi,
          sjmg, title);
    }
    // Reached only through a break. id holds the failed lookup; for example, it is R.id.radio if
    // the radio button is absent, since the radio button is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
