/*
 * Binds a payment-plan table header row: a TableRow holding two header text views for the first
 * month and the following months. bind looks each one up by id in order and either builds the
 * binding or throws a NullPointerException naming the first missing id. Both inflate overloads end
 * in bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class PaymentPlanTableHeaderBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * Found under R.id.headerMonthFirst; it is non-null in any constructed binding.
   */
  @NonNull
  public final TextView headerMonthFirst;

  @NonNull
  public final TextView headerMonthFollowing;

  private PaymentPlanTableHeaderBinding(@NonNull TableRow rootView,
      @NonNull TextView headerMonthFirst, @NonNull TextView headerMonthFollowing) {
    this.rootView = rootView;
    this.headerMonthFirst = headerMonthFirst;
    this.headerMonthFollowing = headerMonthFollowing;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPlanTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPlanTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the row detached. When attachToParent is true, addView runs next, so parent
    // must not be null then.
    View root = inflater.inflate(R.layout.payment_plan_table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPlanTableHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a break leaves it naming the view that was not found.
      // With headerMonthFirst present and headerMonthFollowing absent, the message names
      // headerMonthFollowing.
      id = R.id.headerMonthFirst;
      TextView headerMonthFirst = ViewBindings.findChildViewById(rootView, id);
      if (headerMonthFirst == null) {
        break missingId;
      }

      id = R.id.headerMonthFollowing;
      TextView headerMonthFollowing = ViewBindings.findChildViewById(rootView, id);
      if (headerMonthFollowing == null) {
        break missingId;
      }

      // The TableRow cast comes last, so a root of another type with both children present throws
      // ClassCastException here instead of the missing-view error.
      return new PaymentPlanTableHeaderBinding((TableRow) rootView, headerMonthFirst,
          headerMonthFollowing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
