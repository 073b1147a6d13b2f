/*
 * Binds the payment plan layout, whose root view is itself a TableLayout, so rootView and table
 * end up as the same object. inflate builds the view from the layout resource and hands it to
 * bind, which checks for null and casts without any child lookup.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class PaymentPlanTableBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * Holds the same object as rootView, because bind looks up no child for it.
   */
  @NonNull
  public final TableLayout table;

  private PaymentPlanTableBinding(@NonNull TableLayout rootView, @NonNull TableLayout table) {
    this.rootView = rootView;
    this.table = table;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPlanTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPlanTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.payment_plan_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPlanTableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TableLayout throws ClassCastException here.
    TableLayout table = (TableLayout) rootView;

    return new PaymentPlanTableBinding((TableLayout) rootView, table);
  }
}
