/*
 * Gives typed access to the help_activity_chat_demo layout, exposing only its root as a plain
 * View, with no cast and no child lookups. The one-argument inflate leaves the view detached,
 * while the three-argument form can add it to a parent; both end in bind.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.sj.android.features.help.R;

public final class HelpActivityChatDemoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HelpActivityChatDemoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpActivityChatDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityChatDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the root comes back unattached; attaching is a separate addView
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.help_activity_chat_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityChatDemoBinding bind(@NonNull View rootView) {
    // Only a null root is rejected; since nothing is cast, a root of any View type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HelpActivityChatDemoBinding(rootView);
  }
}
