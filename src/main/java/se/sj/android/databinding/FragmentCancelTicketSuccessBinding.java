/*
 * Binds the fragment_cancel_ticket_success layout: an app bar and toolbar, a button, and two text
 * views for the ticket reference and a success message, all under a CoordinatorLayout root.
 * inflate creates the views and passes the root to bind. bind finds the five children in field
 * order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException with the resource name of the first missing child.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentCancelTicketSuccessBinding implements ViewBinding {
  /**
   * Private root of the tree; getRoot exposes it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The layout's only button, bound under the plain id button.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextView cancelTicketReference;

  @NonNull
  public final TextView successInfoText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCancelTicketSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull Button button,
      @NonNull TextView cancelTicketReference,
      @NonNull TextView successInfoText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.cancelTicketReference = cancelTicketReference;
    this.successInfoText = successInfoText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelTicketSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelTicketSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as this layout's root; the optional
    // addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancel_ticket_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelTicketSuccessBinding bind(@NonNull View rootView) {
    // Set to each id just before it is searched, so the failure branch can report whichever one
    // was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button;
      // A view with this id that is not a Button fails with ClassCastException here instead of
      // taking the missing-view path.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancel_ticket_reference;
      TextView cancelTicketReference = ViewBindings.findChildViewById(rootView, id);
      if (cancelTicketReference == null) {
        break missingId;
      }

      id = R.id.success_info_text;
      TextView successInfoText = ViewBindings.findChildViewById(rootView, id);
      if (successInfoText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five views exist; the root is cast to CoordinatorLayout, so another root type throws
      // ClassCastException.
      return new FragmentCancelTicketSuccessBinding((CoordinatorLayout) rootView, appBar, button, cancelTicketReference, successInfoText, toolbar);
    }
    // With app_bar, button and cancel_ticket_reference found but success_info_text missing, id
    // equals R.id.success_info_text, and the message names it even if toolbar is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
