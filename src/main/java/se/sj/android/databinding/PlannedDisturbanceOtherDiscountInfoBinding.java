/*
 * Binds the other-discount info layout: a ScrollView root with two body texts, one subhead and a
 * title. inflate builds the tree and hands the root to bind. bind resolves those four children by
 * id in order and throws on the first absent one. The root itself is stored as infoScrollView, so
 * it is the same object getRoot returns.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class PlannedDisturbanceOtherDiscountInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView body1;

  @NonNull
  public final TextView body2;

  /**
   * Holds the same ScrollView as rootView; bind finds it by casting the root, not by id.
   */
  @NonNull
  public final ScrollView infoScrollView;

  @NonNull
  public final TextView subhead;

  @NonNull
  public final TextView title;

  private PlannedDisturbanceOtherDiscountInfoBinding(@NonNull ScrollView rootView,
      @NonNull TextView body1, @NonNull TextView body2, @NonNull ScrollView infoScrollView,
      @NonNull TextView subhead, @NonNull TextView title) {
    this.rootView = rootView;
    this.body1 = body1;
    this.body2 = body2;
    this.infoScrollView = infoScrollView;
    this.subhead = subhead;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannedDisturbanceOtherDiscountInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedDisturbanceOtherDiscountInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes layout params. The addView below attaches
    // the view and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.planned_disturbance_other_discount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannedDisturbanceOtherDiscountInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the missing view.
    // Example: body1 found and body2 absent means id equals R.id.body2 on exit.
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

      // The cast throws ClassCastException if the root is not a ScrollView.
      ScrollView infoScrollView = (ScrollView) rootView;

      id = R.id.subhead;
      TextView subhead = ViewBindings.findChildViewById(rootView, id);
      if (subhead == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PlannedDisturbanceOtherDiscountInfoBinding((ScrollView) rootView, body1, body2,
          infoScrollView, subhead, title);
    }
    // Turns the id into its full resource name so the thrown message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
