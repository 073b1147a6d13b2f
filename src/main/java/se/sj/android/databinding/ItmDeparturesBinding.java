/*
 * Wraps the card from R.layout.itm_departures and exposes its single LinearLayout child. inflate
 * inflates and optionally attaches the card, then bind looks up the child and either builds the
 * binding or throws with the missing id's name.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItmDeparturesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The only child view bound, found by R.id.linearLayout below the card; bind throws if it is
   * absent.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private ItmDeparturesBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmDeparturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmDeparturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_departures, parent, false);
    // A true flag with a null parent fails at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmDeparturesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // One lookup only; a miss breaks out with id set to R.id.linearLayout.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new ItmDeparturesBinding((MaterialCardView) rootView, linearLayout);
    }
    // Turns the numeric id into its resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
