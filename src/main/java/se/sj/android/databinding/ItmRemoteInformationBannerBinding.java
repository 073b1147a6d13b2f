/*
 * Binds the itm_remote_information_banner layout, a MaterialCardView containing an arrow image
 * plus title and message text, to typed final references. The inflate overloads create the view
 * tree and delegate to bind. bind looks up arrow, message and title in that order and only then
 * constructs the binding. The first absent view aborts binding with a NullPointerException naming
 * its resource ID.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItmRemoteInformationBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ItmRemoteInformationBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrow, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmRemoteInformationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without container layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmRemoteInformationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root; passing true would return the
    // parent instead, which bind cannot use.
    View root = inflater.inflate(R.layout.itm_remote_information_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmRemoteInformationBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItmRemoteInformationBannerBinding((MaterialCardView) rootView, arrow, message,
          title);
    }
    // id still holds the lookup that failed, for example R.id.message when arrow exists but
    // message does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
