/*
 * Gives typed access to the help_fragment_chat_demo layout: a ConstraintLayout root with two
 * Buttons, a status TextView and a ChatDialogueView. bind resolves the four children by id in
 * field order and throws on the first one that is absent, naming it. Because inflate always
 * delegates to bind, a layout edit that drops or renames one of these ids surfaces as an exception
 * during inflation.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;
import se.sj.android.features.help.chat.ui.ChatDialogueView;

public final class HelpFragmentChatDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chatJoinQueueButton;

  @NonNull
  public final TextView chatStatus;

  @NonNull
  public final Button chatStatusButton;

  @NonNull
  public final ChatDialogueView chatView;

  private HelpFragmentChatDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chatJoinQueueButton, @NonNull TextView chatStatus,
      @NonNull Button chatStatusButton, @NonNull ChatDialogueView chatView) {
    this.rootView = rootView;
    this.chatJoinQueueButton = chatJoinQueueButton;
    this.chatStatus = chatStatus;
    this.chatStatusButton = chatStatusButton;
    this.chatView = chatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentChatDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentChatDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root itself. Attaching to parent is a later
    // addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.help_fragment_chat_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView and is typed by its assignment. A view with a matching id
   * but a different class fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static HelpFragmentChatDemoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it identifies the absent view.
      id = R.id.chatJoinQueueButton;
      Button chatJoinQueueButton = ViewBindings.findChildViewById(rootView, id);
      if (chatJoinQueueButton == null) {
        break missingId;
      }

      id = R.id.chatStatus;
      TextView chatStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatStatus == null) {
        break missingId;
      }

      id = R.id.chatStatusButton;
      Button chatStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (chatStatusButton == null) {
        break missingId;
      }

      // Uses the same id name as help_fragment_chat. Resource ids are assigned per name, so both
      // layouts share the value R.id.chatView.
      id = R.id.chatView;
      ChatDialogueView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      // Reached only after all four views are found. The cast requires the layout's top view to be
      // a ConstraintLayout.
      return new HelpFragmentChatDemoBinding((ConstraintLayout) rootView, chatJoinQueueButton,
          chatStatus, chatStatusButton, chatView);
    }
    // For example, if chatStatusButton is absent, the first two lookups pass, id holds
    // R.id.chatStatusButton, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
