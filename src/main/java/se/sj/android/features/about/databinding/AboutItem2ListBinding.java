/*
 * Binds the about_item_2_list layout, which is inflated directly into a required parent. It then
 * looks up a summary TextView and a title TextView beneath that parent, with a missing one
 * reported by resource name in a NullPointerException.
 */
package se.sj.android.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.about.R;

public final class AboutItem2ListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView listItem2Summary;

  @NonNull
  public final TextView listItem2Title;

  private AboutItem2ListBinding(@NonNull View rootView, @NonNull TextView listItem2Summary,
      @NonNull TextView listItem2Title) {
    this.rootView = rootView;
    this.listItem2Summary = listItem2Summary;
    this.listItem2Title = listItem2Title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutItem2ListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation gives no runtime guarantee, so a null parent is rejected explicitly before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content joins parent immediately, and parent, not a new view, becomes the binding's
    // root.
    inflater.inflate(R.layout.about_item_2_list, parent);
    return bind(parent);
  }

  @NonNull
  public static AboutItem2ListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run summary first, then title; the first null breaks out of this block to the
    // exception.
    missingId: {
      id = R.id.listItem2Summary;
      TextView listItem2Summary = ViewBindings.findChildViewById(rootView, id);
      if (listItem2Summary == null) {
        break missingId;
      }

      id = R.id.listItem2Title;
      TextView listItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (listItem2Title == null) {
        break missingId;
      }

      // No cast is applied to rootView, so whatever view parent is serves as the root.
      return new AboutItem2ListBinding(rootView, listItem2Summary, listItem2Title);
    }
    // The message carries the failing ID's package:type/entry name, e.g. one ending in
    // id/listItem2Title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
