/*
 * Wraps snk_journey_card_info_rule, a layout consisting of one TextView root, in a ViewBinding
 * that exposes it through getRoot and binds no children. Callers either inflate it or pass an
 * existing view to bind.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.R;

public final class SnkJourneyCardInfoRuleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SnkJourneyCardInfoRuleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnkJourneyCardInfoRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnkJourneyCardInfoRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached below when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.snk_journey_card_info_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnkJourneyCardInfoRuleBinding bind(@NonNull View rootView) {
    // An explicit null check, because casting null succeeds and would otherwise produce a binding
    // with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or a ClassCastException is thrown.
    return new SnkJourneyCardInfoRuleBinding((TextView) rootView);
  }
}
