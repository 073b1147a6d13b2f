/*
 * Binds the help_overview_questions_empty_state layout, a lone TextView with no child fields.
 * inflate builds the view and bind wraps it as the root, giving typed access to that view through
 * getRoot().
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

public final class HelpOverviewQuestionsEmptyStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HelpOverviewQuestionsEmptyStateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpOverviewQuestionsEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpOverviewQuestionsEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.help_overview_questions_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpOverviewQuestionsEmptyStateBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a TextView.
    return new HelpOverviewQuestionsEmptyStateBinding((TextView) rootView);
  }
}
