/*
 * Binds a discount selection item whose whole layout is one TextView. The binding exposes that
 * view both as the root and as text. inflate builds the view, optionally adds it to a parent, and
 * hands it to bind. bind does no lookups and only validates the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemSelectdiscountNoMovingoYouthDiscountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemSelectdiscountNoMovingoYouthDiscountBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectdiscountNoMovingoYouthDiscountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and attach false, so the caller must add the returned TextView to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectdiscountNoMovingoYouthDiscountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the addView call below attaches the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selectdiscount_no_movingo_youth_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectdiscountNoMovingoYouthDiscountBinding bind(@NonNull View rootView) {
    // A null view triggers a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view is the root itself, so bind fails with ClassCastException on any other view
    // type.
    TextView text = (TextView) rootView;

    // Both arguments are the same object, so getRoot and text refer to one view.
    return new ItemSelectdiscountNoMovingoYouthDiscountBinding((TextView) rootView, text);
  }
}
