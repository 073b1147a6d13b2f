/*
 * Binds the card_ctm_configure_watch layout, whose root is a MaterialCardView containing one
 * required button. inflate builds the view, and bind casts the root and looks up the button,
 * failing with an exception that names the id when the button is absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class CardCtmConfigureWatchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView configureCommuteMonitoringView;

  @NonNull
  public final Button openCommuterSettingsButton;

  private CardCtmConfigureWatchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView configureCommuteMonitoringView,
      @NonNull Button openCommuterSettingsButton) {
    this.rootView = rootView;
    this.configureCommuteMonitoringView = configureCommuteMonitoringView;
    this.openCommuterSettingsButton = openCommuterSettingsButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCtmConfigureWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCtmConfigureWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only through addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.card_ctm_configure_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCtmConfigureWatchBinding bind(@NonNull View rootView) {
    int id;
    // The root itself is exposed under a second name, so configureCommuteMonitoringView and
    // getRoot() return the same object. It needs no lookup and cannot be missing, only be of the
    // wrong type.
    MaterialCardView configureCommuteMonitoringView = (MaterialCardView) rootView;
    id = R.id.open_commuter_settings_button;
    Button openCommuterSettingsButton = ViewBindings.findChildViewById(rootView, id);
    if (openCommuterSettingsButton == null) {
      // Turns the numeric id into its resource name, in the form
      // package:id/open_commuter_settings_button, so the failure message is readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CardCtmConfigureWatchBinding((MaterialCardView) rootView,
        configureCommuteMonitoringView, openCommuterSettingsButton);
  }
}
