/*
 * Binds the item_pick_compartment_dropdown layout, a RelativeLayout root holding an icon, two text
 * lines and a LinearLayout container. The inflate overloads build the tree and always delegate to
 * bind. bind resolves the four children in a fixed order and fails on the first one absent. The
 * resulting object keeps those views in final fields, so they are looked up once per inflated row.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemPickCompartmentDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final LinearLayout text;

  private ItemPickCompartmentDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull LinearLayout text) {
    this.rootView = rootView;
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickCompartmentDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickCompartmentDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The view is added manually only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pick_compartment_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickCompartmentDropdownBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order icon, line1, line2, text. If several are missing, only the
    // first one in that order is reported, because the break leaves id at that value.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // This child is looked up as a LinearLayout. A view of another class under this ID fails
      // with ClassCastException on assignment rather than taking the missing-view path.
      id = R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a RelativeLayout or the cast
      // throws.
      return new ItemPickCompartmentDropdownBinding((RelativeLayout) rootView, icon, line1, line2,
          text);
    }
    // The resource name, not the raw integer, goes into the message so a failure points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
