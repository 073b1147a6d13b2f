/*
 * Wraps the edge layout's root view without any child fields. Inflating creates the view, adds it
 * to the parent only when asked, and hands it to bind, which accepts any non-null View as it is.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class ItemPurchaseTicketEdgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemPurchaseTicketEdgeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseTicketEdgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseTicketEdgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_purchase_ticket_edge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseTicketEdgeBinding bind(@NonNull View rootView) {
    // With no children to resolve, a null root is the only case bind rejects, reported under the
    // name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPurchaseTicketEdgeBinding(rootView);
  }
}
