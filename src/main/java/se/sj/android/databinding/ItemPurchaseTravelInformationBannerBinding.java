/*
 * Binds the travel information banner item layout to typed fields: a ConstraintLayout root with an
 * arrow image, a title and a message. inflate builds the tree from the layout and passes it to
 * bind, which looks the views up by id. bind throws at the first missing view, so every field of a
 * returned binding is set.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPurchaseTravelInformationBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ItemPurchaseTravelInformationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow,
      @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTravelInformationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout params from the layout are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTravelInformationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that attaching happens below, only when
    // attachToParent is true. parent must then be non-null.
    View root = inflater.inflate(R.layout.item_purchase_travel_information_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTravelInformationBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrow, message, title. Each assigns id before searching, so a break leaves id at
    // the failing one; if message is missing, title is never looked up.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemPurchaseTravelInformationBannerBinding((ConstraintLayout) rootView, arrow, message, title);
    }
    // For example, a missing title yields a message ending in a name of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
