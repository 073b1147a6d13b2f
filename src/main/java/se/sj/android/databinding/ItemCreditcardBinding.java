/*
 * Wraps the item_creditcard layout, a LinearLayout holding a checkmark image, a card-number text
 * and an icon image. bind finds the three children by id in that order and returns a binding
 * holding all of them. Each inflate overload inflates the layout and defers to bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

/**
 * Instances are created only by bind, since the constructor is private. As a result, the three
 * child fields have each passed a null check before a binding exists.
 */
public final class ItemCreditcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView creditcardNumber;

  @NonNull
  public final ImageView icon;

  private ItemCreditcardBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkmark,
      @NonNull TextView creditcardNumber, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.creditcardNumber = creditcardNumber;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent for layout params. Attachment is handled by
    // the explicit addView that follows.
    View root = inflater.inflate(R.layout.item_creditcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditcardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.creditcard_number;
      TextView creditcardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditcardNumber == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new ItemCreditcardBinding((LinearLayout) rootView, checkmark, creditcardNumber, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
