/*
 * Wraps the item_create_subscription_notification_setting layout in a typed holder; the layout's
 * root is itself a SwitchMaterial. Both inflate overloads inflate the layout and hand the root to
 * bind, which casts it and stores the same view as both the root and notificationSwitch.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import se.sj.android.R;

public final class ItemCreateSubscriptionNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootView;

  @NonNull
  public final SwitchMaterial notificationSwitch;

  private ItemCreateSubscriptionNotificationSettingBinding(@NonNull SwitchMaterial rootView,
      @NonNull SwitchMaterial notificationSwitch) {
    this.rootView = rootView;
    this.notificationSwitch = notificationSwitch;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateSubscriptionNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateSubscriptionNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attachment, so the parent only supplies layout params. Attaching
    // is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_subscription_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateSubscriptionNotificationSettingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The switch is the root itself, so no child lookup is needed. A root of another type fails
    // here with a ClassCastException.
    SwitchMaterial notificationSwitch = (SwitchMaterial) rootView;

    return new ItemCreateSubscriptionNotificationSettingBinding((SwitchMaterial) rootView, notificationSwitch);
  }
}
