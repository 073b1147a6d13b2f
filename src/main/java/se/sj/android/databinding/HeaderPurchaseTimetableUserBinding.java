/*
 * Binds the header_purchase_timetable_user layout, whose root is a RelativeLayout holding one
 * user_points text view. The inflate overloads end in bind. bind casts the root, looks up the
 * single child and builds the binding, or throws a NullPointerException naming the missing id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class HeaderPurchaseTimetableUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind casts the one root view for both fields.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatTextView userPoints;

  private HeaderPurchaseTimetableUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull AppCompatTextView userPoints) {
    this.rootView = rootView;
    this.header = header;
    this.userPoints = userPoints;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPurchaseTimetableUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPurchaseTimetableUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.header_purchase_timetable_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPurchaseTimetableUserBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root of another type fails with
    // ClassCastException even when user_points is present.
    RelativeLayout header = (RelativeLayout) rootView;

    AppCompatTextView userPoints = ViewBindings.findChildViewById(rootView, R.id.user_points);
    if (userPoints == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.user_points);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HeaderPurchaseTimetableUserBinding((RelativeLayout) rootView, header, userPoints);
  }
}
