/*
 * Binds the item_pick_compartment_header layout, a FrameLayout root containing an image view and
 * an AdjustableFontSizeTextView. Both inflate overloads finish in bind, which resolves the two
 * children in order and stores them with the root in final fields. A missing child ends binding
 * with a NullPointerException that names its resource.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;

public final class ItemPickCompartmentHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final AdjustableFontSizeTextView locations;

  private ItemPickCompartmentHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView heroImage, @NonNull AdjustableFontSizeTextView locations) {
    this.rootView = rootView;
    this.heroImage = heroImage;
    this.locations = locations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickCompartmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickCompartmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A true attachToParent adds it afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pick_compartment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickCompartmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the shared error path, carrying the failing ID in
    // id.
    missingId: {
      // The hero image is checked first. If both children are absent, the message names
      // hero_image.
      id = R.id.hero_image;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.locations;
      // The child under this ID must be an AdjustableFontSizeTextView or a subclass; a plain
      // TextView there fails the generic cast with ClassCastException.
      AdjustableFontSizeTextView locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      // Only reached when both lookups succeed. The root must be a FrameLayout for the cast to
      // pass.
      return new ItemPickCompartmentHeaderBinding((FrameLayout) rootView, heroImage, locations);
    }
    // Looks up the resource name for the ID left in id so the exception identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
