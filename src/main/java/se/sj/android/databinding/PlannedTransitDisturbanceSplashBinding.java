/*
 * Binds the views of the planned_transit_disturbance_splash layout to typed fields, so callers can
 * reach them without repeated lookups. Both inflate overloads create the layout and hand its root
 * to bind. bind is the only place an instance is built, because the constructor is private. It
 * looks up seven TextView children by id and either returns a binding holding all of them or
 * throws, naming the first one it did not find. The root must be a ConstraintLayout, because bind
 * casts it to that type.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class PlannedTransitDisturbanceSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body1;

  @NonNull
  public final TextView body2;

  @NonNull
  public final TextView body3;

  @NonNull
  public final TextView body4;

  @NonNull
  public final TextView subhead;

  @NonNull
  public final TextView subhead2;

  @NonNull
  public final TextView title;

  private PlannedTransitDisturbanceSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView body1, @NonNull TextView body2, @NonNull TextView body3,
      @NonNull TextView body4, @NonNull TextView subhead, @NonNull TextView subhead2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body1 = body1;
    this.body2 = body2;
    this.body3 = body3;
    this.body4 = body4;
    this.subhead = subhead;
    this.subhead2 = subhead2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannedTransitDisturbanceSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied and the new view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedTransitDisturbanceSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent while staying
    // detached. It is added by hand below, so bind gets the layout's own root and not parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.planned_transit_disturbance_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannedTransitDisturbanceSplashBinding bind(@NonNull View rootView) {
    // When a child is missing, the block is left early and id names the missing view.
    int id;
    // Children are checked in the order body1, body2, body3, body4, subhead, subhead2, title. If,
    // say, body3 and title are both absent, only body3 is reported.
    missingId: {
      id = R.id.body1;
      TextView body1 = ViewBindings.findChildViewById(rootView, id);
      if (body1 == null) {
        break missingId;
      }

      id = R.id.body2;
      TextView body2 = ViewBindings.findChildViewById(rootView, id);
      if (body2 == null) {
        break missingId;
      }

      id = R.id.body3;
      TextView body3 = ViewBindings.findChildViewById(rootView, id);
      if (body3 == null) {
        break missingId;
      }

      id = R.id.body4;
      TextView body4 = ViewBindings.findChildViewById(rootView, id);
      if (body4 == null) {
        break missingId;
      }

      id = R.id.subhead;
      TextView subhead = ViewBindings.findChildViewById(rootView, id);
      if (subhead == null) {
        break missingId;
      }

      id = R.id.subhead2;
      TextView subhead2 = ViewBindings.findChildViewById(rootView, id);
      if (subhead2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PlannedTransitDisturbanceSplashBinding((ConstraintLayout) rootView, body1, body2,
          body3, body4, subhead, subhead2, title);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into its full
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
