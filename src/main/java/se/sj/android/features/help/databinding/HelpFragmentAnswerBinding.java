/*
 * Gives typed access to the help_fragment_answer layout, a CoordinatorLayout root holding twelve
 * bound views, one of which is an included loading layout. Both inflate overloads build the tree
 * and delegate to bind. bind finds each child by id in a fixed order and throws on the first one
 * that is absent. The included loading view is wrapped in its own AnswerLoadingViewBinding, so
 * callers reach that view through answerLoadingState.getRoot() rather than through a plain View
 * field.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import se.sj.android.features.help.R;
import se.sj.android.ui.SJWebView;

public final class HelpFragmentAnswerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout answerAppbarLayout;

  /**
   * SJWebView from the app's ui package; bind types it through assignment, so the view with this
   * id must be that class.
   */
  @NonNull
  public final SJWebView answerBody;

  @NonNull
  public final LinearLayout answerButtonContainer;

  @NonNull
  public final MaterialButton answerButtonNo;

  @NonNull
  public final MaterialButton answerButtonYes;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final TextView answerFeedbackMessage;

  @NonNull
  public final TextView answerFooterLabel;

  /**
   * This is a nested binding, not a View. The included layout's ShimmerFrameLayout root is reached
   * through answerLoadingState.getRoot().
   */
  @NonNull
  public final AnswerLoadingViewBinding answerLoadingState;

  @NonNull
  public final TextView answerTitle;

  @NonNull
  public final NestedScrollView helpAnswerNestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private HelpFragmentAnswerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout answerAppbarLayout, @NonNull SJWebView answerBody,
      @NonNull LinearLayout answerButtonContainer, @NonNull MaterialButton answerButtonNo,
      @NonNull MaterialButton answerButtonYes, @NonNull LinearLayout answerContainer,
      @NonNull TextView answerFeedbackMessage, @NonNull TextView answerFooterLabel,
      @NonNull AnswerLoadingViewBinding answerLoadingState, @NonNull TextView answerTitle,
      @NonNull NestedScrollView helpAnswerNestedScrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.answerAppbarLayout = answerAppbarLayout;
    this.answerBody = answerBody;
    this.answerButtonContainer = answerButtonContainer;
    this.answerButtonNo = answerButtonNo;
    this.answerButtonYes = answerButtonYes;
    this.answerContainer = answerContainer;
    this.answerFeedbackMessage = answerFeedbackMessage;
    this.answerFooterLabel = answerFooterLabel;
    this.answerLoadingState = answerLoadingState;
    this.answerTitle = answerTitle;
    this.helpAnswerNestedScrollView = helpAnswerNestedScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the CoordinatorLayout root itself. A requested attach follows
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.help_fragment_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. ViewBindings.findChildViewById searches below rootView, and each
   * result is typed by its assignment. A view with the right id but the wrong class therefore
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static HelpFragmentAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.answerAppbarLayout;
      AppBarLayout answerAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerAppbarLayout == null) {
        break missingId;
      }

      id = R.id.answerBody;
      SJWebView answerBody = ViewBindings.findChildViewById(rootView, id);
      if (answerBody == null) {
        break missingId;
      }

      id = R.id.answerButtonContainer;
      LinearLayout answerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonContainer == null) {
        break missingId;
      }

      id = R.id.answerButtonNo;
      MaterialButton answerButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonNo == null) {
        break missingId;
      }

      id = R.id.answerButtonYes;
      MaterialButton answerButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonYes == null) {
        break missingId;
      }

      id = R.id.answerContainer;
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.answerFeedbackMessage;
      TextView answerFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.answerFooterLabel;
      TextView answerFooterLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerFooterLabel == null) {
        break missingId;
      }

      id = R.id.answerLoadingState;
      View answerLoadingState = ViewBindings.findChildViewById(rootView, id);
      if (answerLoadingState == null) {
        break missingId;
      }
      // The include is bound only after its view has been found. AnswerLoadingViewBinding.bind
      // then casts it to ShimmerFrameLayout, so the included layout must keep that root type.
      AnswerLoadingViewBinding binding_answerLoadingState = AnswerLoadingViewBinding.bind(answerLoadingState);

      id = R.id.answerTitle;
      TextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      id = R.id.helpAnswerNestedScrollView;
      NestedScrollView helpAnswerNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (helpAnswerNestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the layout's top view to
      // be a CoordinatorLayout.
      return new HelpFragmentAnswerBinding((CoordinatorLayout) rootView, answerAppbarLayout,
          answerBody, answerButtonContainer, answerButtonNo, answerButtonYes, answerContainer,
          answerFeedbackMessage, answerFooterLabel, binding_answerLoadingState, answerTitle,
          helpAnswerNestedScrollView, toolbar);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // answerTitle is absent, the first nine lookups pass, id holds R.id.answerTitle, and the
    // exception text ends with that id's package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
