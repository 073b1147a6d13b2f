/*
 * Gives typed access to a linear layout root and the one text view inside it. The inflate methods
 * produce the view tree and pass it to bind, which is also the entry point for a view built
 * elsewhere. bind fails with an exception naming the id when the text view is absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

/**
 * A {@link ViewBinding ViewBinding} for the {@code item_purchase_deviations.xml} layout.
 */
public final class ItemPurchaseDeviationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviations;

  private ItemPurchaseDeviationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviations) {
    this.rootView = rootView;
    this.deviations = deviations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDeviationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseDeviationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // afterwards, which assumes parent is not null.
    View root = inflater.inflate(R.layout.item_purchase_deviations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDeviationsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.deviations;
      // findChildViewById searches only below rootView, so an id placed on the root itself would
      // not be found here.
      TextView deviations = ViewBindings.findChildViewById(rootView, id);
      if (deviations == null) {
        break missingId;
      }

      return new ItemPurchaseDeviationsBinding((LinearLayout) rootView, deviations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
