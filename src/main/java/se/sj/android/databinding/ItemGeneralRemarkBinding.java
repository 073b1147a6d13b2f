/*
 * Binds the item_general_remark layout: a RelativeLayout root, also exposed as generalRemark, and
 * its required TextView child, textView. bind casts the root, looks up the text child and throws
 * with the child's resource name if it is absent. inflate inflates the layout and delegates to
 * bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class ItemGeneralRemarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout generalRemark;

  @NonNull
  public final TextView textView;

  private ItemGeneralRemarkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout generalRemark, @NonNull TextView textView) {
    this.rootView = rootView;
    this.generalRemark = generalRemark;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding to it happens explicitly when requested.
    View root = inflater.inflate(R.layout.item_general_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException before the missing-view check runs.
      RelativeLayout generalRemark = (RelativeLayout) rootView;

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemGeneralRemarkBinding((RelativeLayout) rootView, generalRemark, textView);
    }
    // R.id.text_view is the only lookup in this method, so it is the only id this message can
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
