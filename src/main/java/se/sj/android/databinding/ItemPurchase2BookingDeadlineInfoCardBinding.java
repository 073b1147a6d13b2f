/*
 * Wraps a layout whose root is itself the BookingDeadlineInfoCardView, so binding needs no child
 * lookups. bind casts the given view and stores it twice, once as the root and once as the named
 * field.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;
import se.sj.android.purchase2.ui.BookingDeadlineInfoCardView;

/** A view binding for {@link se.sj.android.purchase2.ui.BookingDeadlineInfoCardView}. */
public final class ItemPurchase2BookingDeadlineInfoCardBinding implements ViewBinding {

  @NonNull
  private final BookingDeadlineInfoCardView rootView;

  @NonNull
  public final BookingDeadlineInfoCardView bookingDeadlineInfoCard;

  private ItemPurchase2BookingDeadlineInfoCardBinding(
    @NonNull BookingDeadlineInfoCardView rootView,
    @NonNull BookingDeadlineInfoCardView bookingDeadlineInfoCard
  ) {
    this.rootView = rootView;
    this.bookingDeadlineInfoCard = bookingDeadlineInfoCard;
  }

  @Override
  @NonNull
  public BookingDeadlineInfoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchase2BookingDeadlineInfoCardBinding inflate(
    @NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchase2BookingDeadlineInfoCardBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent,
    boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.item_purchase2_booking_deadline_info_card, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchase2BookingDeadlineInfoCardBinding bind(@NonNull View rootView) {
    // This check rejects null with a NullPointerException carrying the message rootView, since the
    // cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here, and both fields end up holding
    // this same view object.
    BookingDeadlineInfoCardView bookingDeadlineInfoCard = (BookingDeadlineInfoCardView) rootView;

    return new ItemPurchase2BookingDeadlineInfoCardBinding((BookingDeadlineInfoCardView) rootView,
        bookingDeadlineInfoCard);
  }
}
