/*
 * Binds the help_item_related_questions_button layout, whose root is itself a Button, so no child
 * lookups are needed. inflate creates the button and bind wraps it. The single public field refers
 * to the same Button as getRoot().
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.help.R;

public final class HelpItemRelatedQuestionsButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Same view as rootView, exposed as a public field.
   */
  @NonNull
  public final Button itemButtonText;

  private HelpItemRelatedQuestionsButtonBinding(@NonNull Button rootView,
      @NonNull Button itemButtonText) {
    this.rootView = rootView;
    this.itemButtonText = itemButtonText;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemRelatedQuestionsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemRelatedQuestionsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.help_item_related_questions_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemRelatedQuestionsButtonBinding bind(@NonNull View rootView) {
    // The explicit check gives a null argument the message "rootView" rather than failing
    // somewhere later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a Button.
    Button itemButtonText = (Button) rootView;

    return new HelpItemRelatedQuestionsButtonBinding((Button) rootView, itemButtonText);
  }
}
