/*
 * Binds a ConstraintLayout-rooted weekday picker to seven CheckedTextViews, one per day. bind
 * looks them up in alphabetical order of their ids rather than calendar order, and throws on the
 * first one missing, reporting it by resource name.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemSelectWeekdaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields and constructor parameters follow the same alphabetical order as the lookups, friday
   * first and wednesday last, so positions in the constructor call do not match weekday order.
   */
  @NonNull
  public final CheckedTextView friday;

  @NonNull
  public final CheckedTextView monday;

  @NonNull
  public final CheckedTextView saturday;

  @NonNull
  public final CheckedTextView sunday;

  @NonNull
  public final CheckedTextView thursday;

  @NonNull
  public final CheckedTextView tuesday;

  @NonNull
  public final CheckedTextView wednesday;

  private ItemSelectWeekdaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView friday, @NonNull CheckedTextView monday,
      @NonNull CheckedTextView saturday, @NonNull CheckedTextView sunday,
      @NonNull CheckedTextView thursday, @NonNull CheckedTextView tuesday,
      @NonNull CheckedTextView wednesday) {
    this.rootView = rootView;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectWeekdaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectWeekdaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the picker root. It is added to parent afterwards
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_select_weekdays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectWeekdaysBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error report below.
    int id;
    // Because lookups run alphabetically, a layout missing both monday and saturday reports
    // monday, and one missing sunday and friday reports friday.
    missingId: {
      id = R.id.friday;
      CheckedTextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      CheckedTextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      CheckedTextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      CheckedTextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      CheckedTextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      CheckedTextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      CheckedTextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's alphabetical parameter order. Swapping two
      // of them would still compile, since all seven share one type.
      return new ItemSelectWeekdaysBinding((ConstraintLayout) rootView, friday, monday, saturday,
          sunday, thursday, tuesday, wednesday);
    }
    // Reached only through a break, with id holding the day whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
