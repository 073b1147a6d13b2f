/*
 * Binds the itm_connections_journey_leg_item layout: a Barrier, a dot image, a leg duration text,
 * a transport icon, and a transport number text with its card container and frame. inflate builds
 * the tree from the layout resource and delegates to bind. bind finds all seven children by ID in
 * declaration order and passes them with the ConstraintLayout root to the private constructor. If
 * any lookup returns null, bind throws NullPointerException naming the first missing ID instead of
 * building a binding.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class ItmConnectionsJourneyLegItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view that lines up against the views it references.
   * bind requires it like any other child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView legDuration;

  @NonNull
  public final ImageView transportIcon;

  @NonNull
  public final TextView transportNumber;

  /**
   * transportNumberContainer and transportNumberFrame are separate required lookups. bind checks
   * only that each ID resolves under the root, not how the two views nest.
   */
  @NonNull
  public final MaterialCardView transportNumberContainer;

  @NonNull
  public final FrameLayout transportNumberFrame;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private ItmConnectionsJourneyLegItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView dot, @NonNull TextView legDuration,
      @NonNull ImageView transportIcon, @NonNull TextView transportNumber,
      @NonNull MaterialCardView transportNumberContainer,
      @NonNull FrameLayout transportNumberFrame) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.dot = dot;
    this.legDuration = legDuration;
    this.transportIcon = transportIcon;
    this.transportNumber = transportNumber;
    this.transportNumberContainer = transportNumberContainer;
    this.transportNumberFrame = transportNumberFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmConnectionsJourneyLegItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmConnectionsJourneyLegItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done afterwards so bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.itm_connections_journey_leg_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmConnectionsJourneyLegItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so a break leaves the failing ID in id. The order
    // here decides which ID is reported when several are missing.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.legDuration;
      TextView legDuration = ViewBindings.findChildViewById(rootView, id);
      if (legDuration == null) {
        break missingId;
      }

      id = R.id.transportIcon;
      ImageView transportIcon = ViewBindings.findChildViewById(rootView, id);
      if (transportIcon == null) {
        break missingId;
      }

      id = R.id.transportNumber;
      TextView transportNumber = ViewBindings.findChildViewById(rootView, id);
      if (transportNumber == null) {
        break missingId;
      }

      id = R.id.transportNumberContainer;
      MaterialCardView transportNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (transportNumberContainer == null) {
        break missingId;
      }

      id = R.id.transportNumberFrame;
      FrameLayout transportNumberFrame = ViewBindings.findChildViewById(rootView, id);
      if (transportNumberFrame == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItmConnectionsJourneyLegItemBinding((ConstraintLayout) rootView, barrier, dot,
          legDuration, transportIcon, transportNumber, transportNumberContainer,
          transportNumberFrame);
    }
    // Converts the failing integer ID to its resource name, for example the entry transportIcon
    // when the icon is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
