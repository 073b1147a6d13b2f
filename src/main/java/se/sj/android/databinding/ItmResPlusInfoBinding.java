/*
 * Binds the itm_res_plus_info layout, a MaterialCardView wrapping one label text view, to a typed
 * reference. inflate builds the view and passes it to bind. bind finds the label and constructs
 * the binding, or throws a NullPointerException naming the label ID if it is absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItmResPlusInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView label;

  private ItmResPlusInfoBinding(@NonNull MaterialCardView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmResPlusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmResPlusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_res_plus_info, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmResPlusInfoBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing ID is reported below.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // MaterialCardView.
      return new ItmResPlusInfoBinding((MaterialCardView) rootView, label);
    }
    // With only one lookup, id can only be R.id.label when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
