/*
 * Wraps the LinearLayout from R.layout.itm_disruption_info and exposes the three TextViews under
 * cancel_info, disruption_info and rebook_info. bind resolves them in that order and builds the
 * binding only when all three are present. Otherwise it throws naming the first missing id; both
 * inflate overloads end in bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItmDisruptionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelInfo;

  @NonNull
  public final TextView disruptionInfo;

  @NonNull
  public final TextView rebookInfo;

  private ItmDisruptionInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelInfo,
      @NonNull TextView disruptionInfo, @NonNull TextView rebookInfo) {
    this.rootView = rootView;
    this.cancelInfo = cancelInfo;
    this.disruptionInfo = disruptionInfo;
    this.rebookInfo = rebookInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmDisruptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmDisruptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_disruption_info, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmDisruptionInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Example: a layout holding disruption_info and rebook_info but no cancel_info fails on the
    // first lookup, and the message names cancel_info.
    missingId: {
      id = R.id.cancel_info;
      TextView cancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfo == null) {
        break missingId;
      }

      id = R.id.disruption_info;
      TextView disruptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (disruptionInfo == null) {
        break missingId;
      }

      id = R.id.rebook_info;
      TextView rebookInfo = ViewBindings.findChildViewById(rootView, id);
      if (rebookInfo == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; the three text views are separate views found
      // beneath it.
      return new ItmDisruptionInfoBinding((LinearLayout) rootView, cancelInfo, disruptionInfo,
          rebookInfo);
    }
    // The resource name gives the message a readable id instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
