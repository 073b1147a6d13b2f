/*
 * Binds the train list item, a ConstraintLayout root holding one TextView named train. inflate
 * creates the view tree and hands it to bind, which finds the child by id, throws if it is
 * missing, and keeps both references. getRoot returns the ConstraintLayout to place in a list or
 * parent.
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

public final class ItemPickStationTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView train;

  private ItemPickStationTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView train) {
    this.rootView = rootView;
    this.train = train;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickStationTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickStationTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, so attachToParent true with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_pick_station_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickStationTrainBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means the train view was not found, and id still holds R.id.train
    // for the message after the block.
    missingId: {
      id = R.id.train;
      TextView train = ViewBindings.findChildViewById(rootView, id);
      if (train == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new ItemPickStationTrainBinding((ConstraintLayout) rootView, train);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
