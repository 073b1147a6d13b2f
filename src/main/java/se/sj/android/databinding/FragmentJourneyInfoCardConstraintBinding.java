/*
 * Binds the views of the fragment_journey_info_card_constraint layout, whose root must be a
 * MaterialCardView, to typed final fields so that callers skip repeated id lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves all 23 child views by id in a
 * fixed order and builds the binding through the private constructor. bind can also be called on
 * its own for a tree inflated elsewhere. When a child is absent, the lookups stop at the first
 * missing id and fail with a NullPointerException naming it, so a partly filled binding is never
 * returned.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;
import se.sj.android.ui.ViewStub;

/**
 * Holds one reference per child view. Every field is final and non-null once bind succeeds, so the
 * binding can be kept as long as its view tree without further checks.
 */
public final class FragmentJourneyInfoCardConstraintBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView calloutArrowBottom;

  @NonNull
  public final ImageView calloutArrowTop;

  @NonNull
  public final LinearLayout calloutContainer;

  @NonNull
  public final TextView calloutText;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureTime;

  /**
   * Declared as a plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View dim;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final GridLayout infoLabelContainer;

  @NonNull
  public final LinearLayout notificationsContainer;

  /**
   * Typed as the project's ViewStub from se.sj.android.ui, not android.view.ViewStub. The layout
   * element with id rule_warning must be that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewStub ruleWarning;

  @NonNull
  public final LinearLayout rulesContainer;

  @NonNull
  public final TextView segmentOverview;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView train;

  @NonNull
  public final TextView transport;

  @NonNull
  public final FrameLayout unknownTransport;

  @NonNull
  public final TextView walkingDistance;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found.
   * Many parameters share a type, so swapping two at the call site would still compile.
   */
  private FragmentJourneyInfoCardConstraintBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView alert, @NonNull TextView arrivalTime, @NonNull FrameLayout background,
      @NonNull ImageView calloutArrowBottom, @NonNull ImageView calloutArrowTop,
      @NonNull LinearLayout calloutContainer, @NonNull TextView calloutText,
      @NonNull ImageView chevron, @NonNull TextView departureDate, @NonNull TextView departureTime,
      @NonNull View dim, @NonNull TextView emptyState, @NonNull Guideline guide,
      @NonNull GridLayout infoLabelContainer, @NonNull LinearLayout notificationsContainer,
      @NonNull ViewStub ruleWarning, @NonNull LinearLayout rulesContainer,
      @NonNull TextView segmentOverview, @NonNull TextView title, @NonNull ImageView train,
      @NonNull TextView transport, @NonNull FrameLayout unknownTransport,
      @NonNull TextView walkingDistance) {
    this.rootView = rootView;
    this.alert = alert;
    this.arrivalTime = arrivalTime;
    this.background = background;
    this.calloutArrowBottom = calloutArrowBottom;
    this.calloutArrowTop = calloutArrowTop;
    this.calloutContainer = calloutContainer;
    this.calloutText = calloutText;
    this.chevron = chevron;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.dim = dim;
    this.emptyState = emptyState;
    this.guide = guide;
    this.infoLabelContainer = infoLabelContainer;
    this.notificationsContainer = notificationsContainer;
    this.ruleWarning = ruleWarning;
    this.rulesContainer = rulesContainer;
    this.segmentOverview = segmentOverview;
    this.title = title;
    this.train = train;
    this.transport = transport;
    this.unknownTransport = unknownTransport;
    this.walkingDistance = walkingDistance;
  }

  /**
   * Narrows ViewBinding's View return type to the card, so callers can use card methods without a
   * cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentJourneyInfoCardConstraintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyInfoCardConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that inflate returns the inflated root instead of the
    // parent. The parent still supplies the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_journey_info_card_constraint, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyInfoCardConstraintBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. The checks
    // run in field order: with both alert and title absent, the error names alert, because the
    // lookups never reach title.
    missingId: {
      id = R.id.alert;
      // findChildViewById returns null when no view under rootView has the id. The declared type
      // is applied by an implicit cast, so a view of another class throws ClassCastException here
      // instead of breaking out.
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.callout_arrow_bottom;
      ImageView calloutArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (calloutArrowBottom == null) {
        break missingId;
      }

      id = R.id.callout_arrow_top;
      ImageView calloutArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (calloutArrowTop == null) {
        break missingId;
      }

      id = R.id.callout_container;
      LinearLayout calloutContainer = ViewBindings.findChildViewById(rootView, id);
      if (calloutContainer == null) {
        break missingId;
      }

      id = R.id.callout_text;
      TextView calloutText = ViewBindings.findChildViewById(rootView, id);
      if (calloutText == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.dim;
      View dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.info_label_container;
      GridLayout infoLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelContainer == null) {
        break missingId;
      }

      id = R.id.notifications_container;
      LinearLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      id = R.id.rule_warning;
      ViewStub ruleWarning = ViewBindings.findChildViewById(rootView, id);
      if (ruleWarning == null) {
        break missingId;
      }

      id = R.id.rules_container;
      LinearLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      id = R.id.segment_overview;
      TextView segmentOverview = ViewBindings.findChildViewById(rootView, id);
      if (segmentOverview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.train;
      ImageView train = ViewBindings.findChildViewById(rootView, id);
      if (train == null) {
        break missingId;
      }

      id = R.id.transport;
      TextView transport = ViewBindings.findChildViewById(rootView, id);
      if (transport == null) {
        break missingId;
      }

      id = R.id.unknown_transport;
      FrameLayout unknownTransport = ViewBindings.findChildViewById(rootView, id);
      if (unknownTransport == null) {
        break missingId;
      }

      id = R.id.walking_distance;
      TextView walkingDistance = ViewBindings.findChildViewById(rootView, id);
      if (walkingDistance == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. Casting rootView to MaterialCardView throws
      // ClassCastException if bind is given a tree with a different root class.
      return new FragmentJourneyInfoCardConstraintBinding((MaterialCardView) rootView, alert,
          arrivalTime, background, calloutArrowBottom, calloutArrowTop, calloutContainer,
          calloutText, chevron, departureDate, departureTime, dim, emptyState, guide,
          infoLabelContainer, notificationsContainer, ruleWarning, rulesContainer, segmentOverview,
          title, train, transport, unknownTransport, walkingDistance);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name, for example
    // ending in id/arrival_time, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so inflate and bind either yield a complete binding or
    // throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
