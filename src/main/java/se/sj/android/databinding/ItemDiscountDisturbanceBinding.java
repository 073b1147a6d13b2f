/*
 * Binds the discount disturbance item layout, a LinearLayout root with one text view, to a typed
 * field. inflate creates the tree and passes it to bind, which throws if the text view is absent,
 * so text is never null on a returned binding.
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

public final class ItemDiscountDisturbanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private ItemDiscountDisturbanceBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountDisturbanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attaching, and the root's layout params from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountDisturbanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true, the view is added to
    // parent below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_discount_disturbance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountDisturbanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      // Only views under rootView are searched; rootView itself is not matched against the id.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemDiscountDisturbanceBinding((LinearLayout) rootView, text);
    }
    // For example, without the text view the message ends with a name of the form package:id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
