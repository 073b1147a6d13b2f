/*
 * Binds the item_dropdown layout, a TextInputLayout root that is also exposed as dropDownLayout
 * and contains an AutoCompleteTextView, dropDownInput. Inflation goes through bind, which looks up
 * the input child and casts the root. If the input is missing, bind throws and names its id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import se.sj.android.R;

public final class ItemDropdownBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AutoCompleteTextView dropDownInput;

  @NonNull
  public final TextInputLayout dropDownLayout;

  private ItemDropdownBinding(@NonNull TextInputLayout rootView,
      @NonNull AutoCompleteTextView dropDownInput, @NonNull TextInputLayout dropDownLayout) {
    this.rootView = rootView;
    this.dropDownInput = dropDownInput;
    this.dropDownLayout = dropDownLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The input is the only child looked up. If it is absent, control goes to the error path
      // below with id still set to R.id.dropDownInput.
      id = R.id.dropDownInput;
      AutoCompleteTextView dropDownInput = ViewBindings.findChildViewById(rootView, id);
      if (dropDownInput == null) {
        break missingId;
      }

      // The cast happens only after the child lookup succeeds, so a missing input is reported
      // before any ClassCastException from a root of the wrong type.
      TextInputLayout dropDownLayout = (TextInputLayout) rootView;

      return new ItemDropdownBinding((TextInputLayout) rootView, dropDownInput, dropDownLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
