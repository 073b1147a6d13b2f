/*
 * Binds the segment card layout: a SegmentCardView root holding four action buttons, an
 * ActionsContainer, a ground view and a product TextView. Both inflate overloads inflate the
 * layout and pass it to bind, which finds all seven children by id in a fixed order. The first one
 * missing ends the search and becomes a NullPointerException naming its resource. The fields are
 * public and final, so callers read views straight from the binding.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;
import se.sj.android.intravelmode.ui.ActionsContainer;
import se.sj.android.intravelmode.ui.SegmentCardView;

public final class ItmCardSegmentBinding implements ViewBinding {
  private final SegmentCardView rootView;

  public final MaterialButton actionContactSupport;

  public final MaterialButton actionRebook;

  public final MaterialButton actionShowLoyaltyCard;

  public final MaterialButton actionShowTicket;

  public final ActionsContainer actions;

  /**
   * ground is typed as a plain View, so any view class with that id satisfies the lookup.
   */
  public final View ground;

  public final TextView product;

  private ItmCardSegmentBinding(SegmentCardView rootView, MaterialButton actionContactSupport,
      MaterialButton actionRebook, MaterialButton actionShowLoyaltyCard,
      MaterialButton actionShowTicket, ActionsContainer actions, View ground, TextView product) {
    this.rootView = rootView;
    this.actionContactSupport = actionContactSupport;
    this.actionRebook = actionRebook;
    this.actionShowLoyaltyCard = actionShowLoyaltyCard;
    this.actionShowTicket = actionShowTicket;
    this.actions = actions;
    this.ground = ground;
    this.product = product;
  }

  @Override
  public SegmentCardView getRoot() {
    return rootView;
  }

  public static ItmCardSegmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItmCardSegmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching. The manual addView below runs only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.itm_card_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItmCardSegmentBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it names the view that failed.
    int id;
    // Each lookup that returns null breaks here to the error path. The order of lookups decides
    // which id is reported when several are missing: with both action_rebook and product absent,
    // only action_rebook is named.
    missingId: {
      id = R.id.action_contactSupport;
      MaterialButton actionContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (actionContactSupport == null) {
        break missingId;
      }

      id = R.id.action_rebook;
      MaterialButton actionRebook = ViewBindings.findChildViewById(rootView, id);
      if (actionRebook == null) {
        break missingId;
      }

      id = R.id.action_showLoyaltyCard;
      MaterialButton actionShowLoyaltyCard = ViewBindings.findChildViewById(rootView, id);
      if (actionShowLoyaltyCard == null) {
        break missingId;
      }

      id = R.id.action_showTicket;
      MaterialButton actionShowTicket = ViewBindings.findChildViewById(rootView, id);
      if (actionShowTicket == null) {
        break missingId;
      }

      id = R.id.actions;
      ActionsContainer actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.ground;
      View ground = ViewBindings.findChildViewById(rootView, id);
      if (ground == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException if
      // the root is not a SegmentCardView.
      return new ItmCardSegmentBinding((SegmentCardView) rootView, actionContactSupport,
          actionRebook, actionShowLoyaltyCard, actionShowTicket, actions, ground, product);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
