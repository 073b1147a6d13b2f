/*
 * Binds the seat selection layout, a LinearLayout holding two groups, carriage and seat, each made
 * of a TextInputLayout, an icon ImageView and a TextInputEditText. inflate builds it from
 * R.layout.item_purchase_seat, and bind resolves all six children by ID in field order. Callers
 * get either a complete binding or an exception.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.sj.android.R;

public final class ItemPurchaseSeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout carriage;

  @NonNull
  public final ImageView carriageIcon;

  @NonNull
  public final TextInputEditText carriageInput;

  @NonNull
  public final TextInputLayout seat;

  @NonNull
  public final ImageView seatIcon;

  @NonNull
  public final TextInputEditText seatInput;

  /**
   * Private, so an instance can only come from bind, which has checked that none of the six fields
   * is null.
   */
  private ItemPurchaseSeatBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout carriage, @NonNull ImageView carriageIcon,
      @NonNull TextInputEditText carriageInput, @NonNull TextInputLayout seat,
      @NonNull ImageView seatIcon, @NonNull TextInputEditText seatInput) {
    this.rootView = rootView;
    this.carriage = carriage;
    this.carriageIcon = carriageIcon;
    this.carriageInput = carriageInput;
    this.seat = seat;
    this.seatIcon = seatIcon;
    this.seatInput = seatInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's layout params apply while returning the root,
    // not the parent.
    View root = inflater.inflate(R.layout.item_purchase_seat, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSeatBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in sequence, and each stores its ID in id before searching. A break
    // therefore always leaves id naming the first absent view, for example seat_icon when the
    // carriage views and seat exist but the seat icon does not.
    missingId: {
      id = R.id.carriage;
      TextInputLayout carriage = ViewBindings.findChildViewById(rootView, id);
      if (carriage == null) {
        break missingId;
      }

      id = R.id.carriage_icon;
      ImageView carriageIcon = ViewBindings.findChildViewById(rootView, id);
      if (carriageIcon == null) {
        break missingId;
      }

      id = R.id.carriage_input;
      TextInputEditText carriageInput = ViewBindings.findChildViewById(rootView, id);
      if (carriageInput == null) {
        break missingId;
      }

      id = R.id.seat;
      TextInputLayout seat = ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }

      id = R.id.seat_icon;
      ImageView seatIcon = ViewBindings.findChildViewById(rootView, id);
      if (seatIcon == null) {
        break missingId;
      }

      id = R.id.seat_input;
      TextInputEditText seatInput = ViewBindings.findChildViewById(rootView, id);
      if (seatInput == null) {
        break missingId;
      }

      // Reached only after all six children are found. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ItemPurchaseSeatBinding((LinearLayout) rootView, carriage, carriageIcon,
          carriageInput, seat, seatIcon, seatInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
