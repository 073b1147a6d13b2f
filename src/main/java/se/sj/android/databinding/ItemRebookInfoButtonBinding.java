/*
 * Binds the rebook info button layout, a LinearLayout root holding a single Button. inflate
 * creates the view and passes it to bind. bind resolves the button by id and throws a
 * NullPointerException with the resource name if the button is absent.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemRebookInfoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  private ItemRebookInfoButtonBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRebookInfoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRebookInfoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so parent only supplies layout params. The view is added by hand
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rebook_info_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRebookInfoButtonBinding bind(@NonNull View rootView) {
    // With only one child there is just one id that can be missing, so the check is inline and
    // uses no labeled block.
    int id = R.id.button;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the supplied view is not a LinearLayout.
    return new ItemRebookInfoButtonBinding((LinearLayout) rootView, button);
  }
}
