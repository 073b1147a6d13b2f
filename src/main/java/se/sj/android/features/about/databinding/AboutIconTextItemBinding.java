/*
 * Binds the about_icon_text_item layout by inflating its content straight into a caller-supplied
 * parent. It then looks up an ImageView and a ListItem2 beneath that parent, failing with a
 * NullPointerException that names the first missing ID.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.about.R;
import se.sj.android.features.about.ui.ListItem2;

public final class AboutIconTextItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ListItem2 textItem;

  private AboutIconTextItemBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull ListItem2 textItem) {
    this.rootView = rootView;
    this.icon = icon;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutIconTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here, before any
    // inflation, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent, and bind then works on
    // parent itself. As a result getRoot returns the parent, not a view created from this layout.
    inflater.inflate(R.layout.about_icon_text_item, parent);
    return bind(parent);
  }

  @NonNull
  public static AboutIconTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textItem;
      ListItem2 textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // rootView stays typed as View without a cast, so any parent the content was inflated into
      // is accepted as the root.
      return new AboutIconTextItemBinding(rootView, icon, textItem);
    }
    // Turns the ID left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
