/*
 * Binds one payment-plan table row: a TableRow with a label text view and two text views for the
 * first and following months, all found by id. bind checks them in the order label, monthFirst,
 * monthFollowing and throws at the first gap, so callers get either a complete binding or an
 * exception.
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

public final class PaymentPlanTableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * Found under R.id.label; like the other two text fields, it is never null after construction.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView monthFirst;

  @NonNull
  public final TextView monthFollowing;

  private PaymentPlanTableRowBinding(@NonNull TableRow rootView, @NonNull TextView label,
      @NonNull TextView monthFirst, @NonNull TextView monthFollowing) {
    this.rootView = rootView;
    this.label = label;
    this.monthFirst = monthFirst;
    this.monthFollowing = monthFollowing;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPlanTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPlanTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates using parent only for layout params. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.payment_plan_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPlanTableRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the declared order, so when several views are missing the message names the
      // earliest. With label absent, id stays at R.id.label even if the month views are also
      // absent.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.monthFirst;
      TextView monthFirst = ViewBindings.findChildViewById(rootView, id);
      if (monthFirst == null) {
        break missingId;
      }

      id = R.id.monthFollowing;
      TextView monthFollowing = ViewBindings.findChildViewById(rootView, id);
      if (monthFollowing == null) {
        break missingId;
      }

      // The cast to TableRow happens only after all three lookups succeed.
      return new PaymentPlanTableRowBinding((TableRow) rootView, label, monthFirst,
          monthFollowing);
    }
    // getResourceName turns the stored integer id into its resource name for the message. The
    // failure is thrown, never returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
