/*
 * Binds the help_item_subheader layout, which consists only of a TextView root. bind casts that
 * root instead of searching for children, and inflate builds the view before calling bind.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.help.R;

public final class HelpItemSubheaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView and getRoot().
   */
  @NonNull
  public final TextView itemText1;

  private HelpItemSubheaderBinding(@NonNull TextView rootView, @NonNull TextView itemText1) {
    this.rootView = rootView;
    this.itemText1 = itemText1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this layout's view. Attaching is a separate
    // step that needs a non-null parent.
    View root = inflater.inflate(R.layout.help_item_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemSubheaderBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView itemText1 = (TextView) rootView;

    return new HelpItemSubheaderBinding((TextView) rootView, itemText1);
  }
}
