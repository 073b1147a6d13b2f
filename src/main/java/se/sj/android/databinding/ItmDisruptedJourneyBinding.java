/*
 * Wraps the card from R.layout.itm_disrupted_journey and exposes a cancel MaterialButton, a rebook
 * Button and an ActionsContainer as fields. bind resolves them in that order and throws, naming
 * the first one missing. Both inflate overloads inflate the card and pass it to bind.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;
import se.sj.android.intravelmode.ui.ActionsContainer;

public final class ItmDisruptedJourneyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionDisruptionCancel;

  /**
   * Typed as a plain Button, unlike the cancel MaterialButton, so only Button methods are
   * reachable through this field without a cast.
   */
  @NonNull
  public final Button actionDisruptionRebook;

  /**
   * The lookup is assigned to an ActionsContainer variable, so the view under R.id.actions must be
   * of that class or the assignment throws ClassCastException.
   */
  @NonNull
  public final ActionsContainer actions;

  /**
   * Private, so only bind creates instances, after all three views are found.
   */
  private ItmDisruptedJourneyBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionDisruptionCancel, @NonNull Button actionDisruptionRebook,
      @NonNull ActionsContainer actions) {
    this.rootView = rootView;
    this.actionDisruptionCancel = actionDisruptionCancel;
    this.actionDisruptionRebook = actionDisruptionRebook;
    this.actions = actions;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmDisruptedJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmDisruptedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itm_disrupted_journey, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmDisruptedJourneyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The order of checks decides which id is reported: with both action_disruption_rebook and
    // actions missing, the message names action_disruption_rebook because that lookup runs first.
    missingId: {
      id = R.id.action_disruption_cancel;
      MaterialButton actionDisruptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionDisruptionCancel == null) {
        break missingId;
      }

      id = R.id.action_disruption_rebook;
      Button actionDisruptionRebook = ViewBindings.findChildViewById(rootView, id);
      if (actionDisruptionRebook == null) {
        break missingId;
      }

      id = R.id.actions;
      ActionsContainer actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      // All three found; the root cast assumes a MaterialCardView.
      return new ItmDisruptedJourneyBinding((MaterialCardView) rootView, actionDisruptionCancel,
          actionDisruptionRebook, actions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
