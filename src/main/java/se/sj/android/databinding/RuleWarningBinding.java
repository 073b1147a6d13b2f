/*
 * Binds the rule_warning layout to typed fields. inflate loads the layout detached, adds it to the
 * parent only on request, and hands the root to bind. bind looks up the text and title views by ID
 * and throws on the first one missing. The root must be an InterceptableLinearLayout, because bind
 * casts it.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;
import se.sj.android.ui.InterceptableLinearLayout;

public final class RuleWarningBinding implements ViewBinding {
  @NonNull
  private final InterceptableLinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private RuleWarningBinding(@NonNull InterceptableLinearLayout rootView, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public InterceptableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RuleWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching. Attaching
    // by hand below keeps root as the inflated view, which is what bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.rule_warning, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RuleWarningBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root of any other type fails here with
      // ClassCastException.
      return new RuleWarningBinding((InterceptableLinearLayout) rootView, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
