/*
 * Gives typed access to the card root and five child views of one inflated item layout. Both
 * inflate methods end in bind, and bind can also take a view that was inflated elsewhere. bind
 * finds every child by id before it builds the object, so a returned binding never holds a null
 * view. If a child is missing, the call ends with an exception that names it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

/**
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_deviation.xml} layout.
 */
public final class ItemPurchaseDeviationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView goBackText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView travelDetails;

  private ItemPurchaseDeviationBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView alertIcon, @NonNull TextView description, @NonNull TextView goBackText,
      @NonNull TextView title, @NonNull TextView travelDetails) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.description = description;
    this.goBackText = goBackText;
    this.title = title;
    this.travelDetails = travelDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDeviationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseDeviationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters while the inflater returns the
    // new root rather than the parent. Attaching is done by hand below, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_deviation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDeviationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each step sets id before its lookup and leaves the block at the first null. For example, if
    // alert_icon and description are found but go_back_text is absent, id ends as
    // R.id.go_back_text, and title and travel_details are never looked up.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.go_back_text;
      TextView goBackText = ViewBindings.findChildViewById(rootView, id);
      if (goBackText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.travel_details;
      TextView travelDetails = ViewBindings.findChildViewById(rootView, id);
      if (travelDetails == null) {
        break missingId;
      }

      return new ItemPurchaseDeviationBinding((MaterialCardView) rootView, alertIcon, description,
          goBackText, title, travelDetails);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
