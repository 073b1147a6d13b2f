/*
 * Wraps the used-tickets button layout, whose root is the MaterialButton itself, behind
 * ViewBinding. Both inflate overloads finish in bind, which rejects null and casts.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import se.sj.android.R;

public final class ItemUsedTicketsButtonBinding implements ViewBinding {
  private final MaterialButton rootView;

  public final MaterialButton ticketButton;

  private ItemUsedTicketsButtonBinding(MaterialButton rootView, MaterialButton ticketButton) {
    this.rootView = rootView;
    this.ticketButton = ticketButton;
  }

  @Override
  public MaterialButton getRoot() {
    return rootView;
  }

  public static ItemUsedTicketsButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUsedTicketsButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params. The
    // attachment below happens once and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_used_tickets_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUsedTicketsButtonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ticketButton is the root cast to MaterialButton, not a child lookup, so it and getRoot
    // return the same view. Other root types throw ClassCastException.
    MaterialButton ticketButton = (MaterialButton) rootView;

    return new ItemUsedTicketsButtonBinding((MaterialButton) rootView, ticketButton);
  }
}
