/*
 * Wraps the card from R.layout.itm_other_operator_info and exposes two TextViews, label and
 * readMore. bind finds label, then read_more, and builds the binding only when both exist.
 * Otherwise it throws with the first missing id's name; both inflate overloads end in bind.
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

public final class ItmOtherOperatorInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView label;

  /**
   * The field is named readMore but found by R.id.read_more; the id, not the field name, is what
   * must appear in the layout.
   */
  @NonNull
  public final TextView readMore;

  private ItmOtherOperatorInfoBinding(@NonNull MaterialCardView rootView, @NonNull TextView label,
      @NonNull TextView readMore) {
    this.rootView = rootView;
    this.label = label;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmOtherOperatorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmOtherOperatorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_other_operator_info, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmOtherOperatorInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // With label missing, read_more is not checked and the message names label.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // Both text views found; the root cast to MaterialCardView is the last check.
      return new ItmOtherOperatorInfoBinding((MaterialCardView) rootView, label, readMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
