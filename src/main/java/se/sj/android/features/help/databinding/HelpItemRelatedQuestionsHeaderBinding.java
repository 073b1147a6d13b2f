/*
 * Binds the help_item_related_questions_header layout, whose whole tree is a single TextView.
 * inflate creates it and bind wraps it without any id lookups. itemHeaderText and getRoot() return
 * the same object.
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

public final class HelpItemRelatedQuestionsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root under another name; no child with this id is searched for.
   */
  @NonNull
  public final TextView itemHeaderText;

  private HelpItemRelatedQuestionsHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView itemHeaderText) {
    this.rootView = rootView;
    this.itemHeaderText = itemHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemRelatedQuestionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemRelatedQuestionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.help_item_related_questions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemRelatedQuestionsHeaderBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException.
    TextView itemHeaderText = (TextView) rootView;

    return new HelpItemRelatedQuestionsHeaderBinding((TextView) rootView, itemHeaderText);
  }
}
