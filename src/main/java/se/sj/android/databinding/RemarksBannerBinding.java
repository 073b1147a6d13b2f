/*
 * Binds a remarks banner: a LinearLayout with a badge text view and a text view for the remark
 * itself. bind finds the badge, then the text, by id and throws a NullPointerException naming the
 * first one absent. The root is cast only after both are found.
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

public final class RemarksBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.remarks_badge; it is never null once the binding exists.
   */
  @NonNull
  public final TextView remarksBadge;

  @NonNull
  public final TextView remarksText;

  private RemarksBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView remarksBadge,
      @NonNull TextView remarksText) {
    this.rootView = rootView;
    this.remarksBadge = remarksBadge;
    this.remarksText = remarksText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemarksBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemarksBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent set layout params. attachToParent true then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.remarks_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemarksBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup so the error path can name it. If the badge is absent, the
      // message names remarks_badge even when remarks_text is also missing.
      id = R.id.remarks_badge;
      TextView remarksBadge = ViewBindings.findChildViewById(rootView, id);
      if (remarksBadge == null) {
        break missingId;
      }

      id = R.id.remarks_text;
      TextView remarksText = ViewBindings.findChildViewById(rootView, id);
      if (remarksText == null) {
        break missingId;
      }

      return new RemarksBannerBinding((LinearLayout) rootView, remarksBadge, remarksText);
    }
    // Reached only by break. getResourceName maps the stored id to its name, and the failure is
    // thrown rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
