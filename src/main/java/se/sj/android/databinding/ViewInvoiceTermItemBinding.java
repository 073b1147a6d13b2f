/*
 * Binds the view_invoice_term_item layout, a LinearLayout root with one required TextView child
 * exposed as termItem. Either inflate overload inflates the layout, attaches it only when asked,
 * and passes the root to bind, which finds the child and throws with its resource name if it is
 * absent.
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

public final class ViewInvoiceTermItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView termItem;

  private ViewInvoiceTermItemBinding(@NonNull LinearLayout rootView, @NonNull TextView termItem) {
    this.rootView = rootView;
    this.termItem = termItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvoiceTermItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvoiceTermItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater apply parent-based layout params while leaving
    // attachment to addView; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_invoice_term_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvoiceTermItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.term_item;
      TextView termItem = ViewBindings.findChildViewById(rootView, id);
      if (termItem == null) {
        break missingId;
      }

      // Reached only when term_item was found; the cast requires the root to be a LinearLayout.
      return new ViewInvoiceTermItemBinding((LinearLayout) rootView, termItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
