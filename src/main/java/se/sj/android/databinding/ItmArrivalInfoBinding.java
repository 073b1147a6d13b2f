/*
 * Binds the arrival info card layout: a MaterialCardView root with loyalty, text and title
 * TextViews held as public fields. inflate passes the created view to bind, which looks up the
 * three children in that order and throws, naming the first one absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItmArrivalInfoBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TextView loyalty;

  public final TextView text;

  public final TextView title;

  private ItmArrivalInfoBinding(MaterialCardView rootView, TextView loyalty, TextView text,
      TextView title) {
    this.rootView = rootView;
    this.loyalty = loyalty;
    this.text = text;
    this.title = title;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItmArrivalInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItmArrivalInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand below rather than by inflate; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.itm_arrival_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItmArrivalInfoBinding bind(View rootView) {
    // Tracks the id under lookup so that the error after the block names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.loyalty;
      TextView loyalty = ViewBindings.findChildViewById(rootView, id);
      if (loyalty == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after all three
      // lookups have passed.
      return new ItmArrivalInfoBinding((MaterialCardView) rootView, loyalty, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
