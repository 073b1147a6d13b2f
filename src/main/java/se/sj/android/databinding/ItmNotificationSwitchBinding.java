/*
 * Wraps the card from R.layout.itm_notification_switch and exposes its single SwitchCompat toggle.
 * inflate produces the card and hands it to bind, which finds the toggle or throws with its
 * resource name.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItmNotificationSwitchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by R.id.toggle below the card; the view there must be a SwitchCompat.
   */
  @NonNull
  public final SwitchCompat toggle;

  private ItmNotificationSwitchBinding(@NonNull MaterialCardView rootView,
      @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_notification_switch, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmNotificationSwitchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Single lookup; a miss leaves id as R.id.toggle for the error message.
    missingId: {
      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView and must be one.
      return new ItmNotificationSwitchBinding((MaterialCardView) rootView, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
