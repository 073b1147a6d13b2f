/*
 * Wraps the journey-ticket layout, whose RelativeLayout root holds the barcode, ticket text rows,
 * the distribution button, a progress bar and the title area, and exposes each as a public final
 * field. inflate turns the layout resource into a view tree and passes its root to bind. bind
 * resolves every child by id in a fixed order and builds the holder only when all are present. A
 * single missing view ends the lookup and throws a NullPointerException naming that id. The
 * private constructor keeps bind as the only way to create an instance.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.melsanor.apputils.common.ui.SquareImageView;

import se.sj.android.R;

public final class FragmentJourneyTicketBinding implements ViewBinding {
  /**
   * Refers to the same RelativeLayout as the public container field, because bind passes the root
   * view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionDistribute;

  @NonNull
  public final LinearLayout additionalBarcodeInfo;

  @NonNull
  public final LinearLayout additionalBarcodeInfoContainer;

  @NonNull
  public final SquareImageView barcode;

  @NonNull
  public final TextView carriage;

  /**
   * Not looked up by id: bind takes the root view itself, so this and getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView distributionNotPossible;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TextView options;

  @NonNull
  public final TextView placement;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView route;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView ticketCode;

  @NonNull
  public final LinearLayout ticketContent;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id and only checks that it
   * exists; the same holds for ticketEdgeTop.
   */
  @NonNull
  public final View ticketEdgeBottom;

  @NonNull
  public final View ticketEdgeTop;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final TextView ticketText;

  /**
   * The title is an AdjustableFontSizeTextView, so the lookup for R.id.title must find that class
   * and not a plain TextView.
   */
  @NonNull
  public final AdjustableFontSizeTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Takes 22 views: the root plus one per public field. Many share the type TextView, so bind must
   * pass its arguments in exactly this order; a swapped pair would still compile but bind the
   * wrong views.
   */
  private FragmentJourneyTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionDistribute, @NonNull LinearLayout additionalBarcodeInfo,
      @NonNull LinearLayout additionalBarcodeInfoContainer, @NonNull SquareImageView barcode,
      @NonNull TextView carriage, @NonNull RelativeLayout container,
      @NonNull TextView distributionNotPossible, @NonNull FrameLayout mainContent,
      @NonNull TextView options, @NonNull TextView placement,
      @NonNull ContentLoadingProgressBar progress, @NonNull TextView route,
      @NonNull TextView service, @NonNull TextView ticketCode,
      @NonNull LinearLayout ticketContent, @NonNull View ticketEdgeBottom,
      @NonNull View ticketEdgeTop, @NonNull TextView ticketNumber, @NonNull TextView ticketText,
      @NonNull AdjustableFontSizeTextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.actionDistribute = actionDistribute;
    this.additionalBarcodeInfo = additionalBarcodeInfo;
    this.additionalBarcodeInfoContainer = additionalBarcodeInfoContainer;
    this.barcode = barcode;
    this.carriage = carriage;
    this.container = container;
    this.distributionNotPossible = distributionNotPossible;
    this.mainContent = mainContent;
    this.options = options;
    this.placement = placement;
    this.progress = progress;
    this.route = route;
    this.service = service;
    this.ticketCode = ticketCode;
    this.ticketContent = ticketContent;
    this.ticketEdgeBottom = ticketEdgeBottom;
    this.ticketEdgeTop = ticketEdgeTop;
    this.ticketNumber = ticketNumber;
    this.ticketText = ticketText;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater derive the root's layout params, while false keeps the
    // inflater from attaching it. The root is added to parent below, so bind always sees the
    // layout root. attachToParent true with a null parent calls addView on null.
    @NonNull View root = inflater.inflate(R.layout.fragment_journey_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and the first null one stops the block. Only one missing id is
      // ever reported, even when several views are absent.
      id = R.id.action_distribute;
      // findChildViewById returns null when no view with the id is found. Assigning its generic
      // result to Button inserts a cast, so a view of another class with this id throws
      // ClassCastException instead.
      Button actionDistribute = ViewBindings.findChildViewById(rootView, id);
      if (actionDistribute == null) {
        break missingId;
      }

      id = R.id.additional_barcode_info;
      LinearLayout additionalBarcodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalBarcodeInfo == null) {
        break missingId;
      }

      id = R.id.additional_barcode_info_container;
      LinearLayout additionalBarcodeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalBarcodeInfoContainer == null) {
        break missingId;
      }

      id = R.id.barcode;
      SquareImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.carriage;
      TextView carriage = ViewBindings.findChildViewById(rootView, id);
      if (carriage == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and id is not changed. The cast
      // throws ClassCastException if the layout root is not a RelativeLayout, before any of the
      // later views are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.distribution_not_possible;
      TextView distributionNotPossible = ViewBindings.findChildViewById(rootView, id);
      if (distributionNotPossible == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.options;
      TextView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.placement;
      TextView placement = ViewBindings.findChildViewById(rootView, id);
      if (placement == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.ticket_code;
      TextView ticketCode = ViewBindings.findChildViewById(rootView, id);
      if (ticketCode == null) {
        break missingId;
      }

      id = R.id.ticket_content;
      LinearLayout ticketContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketContent == null) {
        break missingId;
      }

      id = R.id.ticket_edge_bottom;
      View ticketEdgeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ticketEdgeBottom == null) {
        break missingId;
      }

      id = R.id.ticket_edge_top;
      View ticketEdgeTop = ViewBindings.findChildViewById(rootView, id);
      if (ticketEdgeTop == null) {
        break missingId;
      }

      id = R.id.ticket_number;
      TextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.ticket_text;
      TextView ticketText = ViewBindings.findChildViewById(rootView, id);
      if (ticketText == null) {
        break missingId;
      }

      id = R.id.title;
      AdjustableFontSizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's first argument; it is the same object already
      // passed as container.
      return new FragmentJourneyTicketBinding((RelativeLayout) rootView, actionDistribute,
          additionalBarcodeInfo, additionalBarcodeInfoContainer, barcode, carriage, container,
          distributionNotPossible, mainContent, options, placement, progress, route, service,
          ticketCode, ticketContent, ticketEdgeBottom, ticketEdgeTop, ticketNumber, ticketText,
          title, titleContainer);
    }
    // Resources.getResourceName gives the id's full resource name. If every view up to ticket_text
    // is found but title is missing, id still holds R.id.title, and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
