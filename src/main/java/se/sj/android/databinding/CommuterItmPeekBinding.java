/*
 * Binds the commuter peek panel, whose root is a PeekView holding a center view, info text, a
 * details LinearLayout, expand and overflow buttons and an AdjustableFontSizeTextView title. bind
 * resolves those children in a fixed order and also exposes the root as peekView. Any missing
 * child stops binding with an exception naming its id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.R;
import se.sj.android.ctm.intravelmode.ui.PeekView;

public final class CommuterItmPeekBinding implements ViewBinding {
  @NonNull
  private final PeekView rootView;

  @NonNull
  public final View center;

  @NonNull
  public final TextView commonInfo;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final ImageButton expandIcon;

  @NonNull
  public final ImageButton overflow;

  /**
   * Same object as the private root returned by getRoot(), offered under its own name.
   */
  @NonNull
  public final PeekView peekView;

  @NonNull
  public final AdjustableFontSizeTextView title;

  private CommuterItmPeekBinding(@NonNull PeekView rootView, @NonNull View center,
      @NonNull TextView commonInfo, @NonNull LinearLayout details,
      @NonNull ImageButton expandIcon, @NonNull ImageButton overflow,
      @NonNull PeekView peekView, @NonNull AdjustableFontSizeTextView title) {
    this.rootView = rootView;
    this.center = center;
    this.commonInfo = commonInfo;
    this.details = details;
    this.expandIcon = expandIcon;
    this.overflow = overflow;
    this.peekView = peekView;
    this.title = title;
  }

  @Override
  @NonNull
  public PeekView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommuterItmPeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommuterItmPeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent then adds the root to parent, which must be
    // non-null.
    View root = inflater.inflate(R.layout.commuter_itm_peek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommuterItmPeekBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a failure can name the missing view.
    int id;
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.common_info;
      TextView commonInfo = ViewBindings.findChildViewById(rootView, id);
      if (commonInfo == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageButton expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageButton overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it sits between the lookups without
      // a null check. A root that is not a PeekView throws ClassCastException here, after the
      // earlier children were already found.
      PeekView peekView = (PeekView) rootView;

      id = R.id.title;
      // Typed as AdjustableFontSizeTextView, so a title view of plain TextView class fails the
      // implicit cast with ClassCastException instead of reaching the null check.
      AdjustableFontSizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommuterItmPeekBinding((PeekView) rootView, center, commonInfo, details,
          expandIcon, overflow, peekView, title);
    }
    // Only break leads here, and id names the first child that was null. For example, if center is
    // absent it is reported before any later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
