/*
 * Binds the itm_untrusted_journey_warnings layout, a MaterialCardView root containing an action
 * image, a ConstraintLayout banner and title and message text views, to typed final references.
 * The inflate overloads build the view tree and hand its root to bind. bind finds action, banner,
 * message and title in turn and calls the private constructor only when each is present. A missing
 * view stops binding with a NullPointerException naming the first absent resource ID, and a root
 * of another type fails the cast.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItmUntrustedJourneyWarningsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes through bind with all four children already checked.
   */
  private ItmUntrustedJourneyWarningsBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView action, @NonNull ConstraintLayout banner, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.banner = banner;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmUntrustedJourneyWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmUntrustedJourneyWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the returned view is the card itself; with true it would be the
    // parent, which bind would then try to cast to MaterialCardView.
    View root = inflater.inflate(R.layout.itm_untrusted_journey_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmUntrustedJourneyWarningsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.banner;
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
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

      return new ItmUntrustedJourneyWarningsBinding((MaterialCardView) rootView, action, banner,
          message, title);
    }
    // Converts the integer ID of the failed lookup into its readable resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
