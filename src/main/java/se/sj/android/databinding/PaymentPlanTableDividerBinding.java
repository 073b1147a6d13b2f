/*
 * Wraps a divider layout that has no named children, so the binding carries only its root view,
 * and bind accepts any non-null View without casting.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class PaymentPlanTableDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Only bind calls this, and no field beyond the root exists.
   */
  private PaymentPlanTableDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPlanTableDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPlanTableDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can lend layout params. attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.payment_plan_table_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPlanTableDividerBinding bind(@NonNull View rootView) {
    // The only check performed: a null root throws with message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaymentPlanTableDividerBinding(rootView);
  }
}
