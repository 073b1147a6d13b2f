/*
 * Binds the view_booking_deadline_info_card layout into a parent the caller supplies, rather than
 * creating a standalone root. inflate adds the layout's contents to parent and then binds parent
 * itself, so getRoot returns the caller's ViewGroup. bind looks up a content LinearLayout and
 * title and description TextViews under that root. It throws, naming the first missing id, when
 * any of them is absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ViewBookingDeadlineInfoCardBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because the root is whatever container the caller passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bookingDeadlineContent;

  @NonNull
  public final TextView bookingDeadlineDescription;

  @NonNull
  public final TextView bookingDeadlineTitle;

  private ViewBookingDeadlineInfoCardBinding(@NonNull View rootView,
      @NonNull LinearLayout bookingDeadlineContent,
      @NonNull TextView bookingDeadlineDescription, @NonNull TextView bookingDeadlineTitle) {
    this.rootView = rootView;
    this.bookingDeadlineContent = bookingDeadlineContent;
    this.bookingDeadlineDescription = bookingDeadlineDescription;
    this.bookingDeadlineTitle = bookingDeadlineTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload. There is no detached variant, because the layout is always inflated
   * into parent.
   */
  @NonNull
  public static ViewBookingDeadlineInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly, so a null parent fails with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent. Passing parent on to bind is what
    // makes it the binding's root.
    inflater.inflate(R.layout.view_booking_deadline_info_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBookingDeadlineInfoCardBinding bind(@NonNull View rootView) {
    // When a child is missing, the block is left early and id names the missing view.
    int id;
    // Lookup order is content, then description, then title. The first absent one is the id
    // reported below.
    missingId: {
      id = R.id.booking_deadline_content;
      LinearLayout bookingDeadlineContent = ViewBindings.findChildViewById(rootView, id);
      if (bookingDeadlineContent == null) {
        break missingId;
      }

      id = R.id.booking_deadline_description;
      TextView bookingDeadlineDescription = ViewBindings.findChildViewById(rootView, id);
      if (bookingDeadlineDescription == null) {
        break missingId;
      }

      id = R.id.booking_deadline_title;
      TextView bookingDeadlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingDeadlineTitle == null) {
        break missingId;
      }

      // No cast here, so any View passed to bind is accepted as the root once the three children
      // are found.
      return new ViewBookingDeadlineInfoCardBinding(rootView, bookingDeadlineContent,
          bookingDeadlineDescription, bookingDeadlineTitle);
    }
    // getResourceName turns the id of the failed lookup into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
