/*
 * Connects the fragment_discount_departures layout to typed references for its seventeen required
 * child views and its MaterialCardView root. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up every child by id in a fixed order and constructs the
 * object only once all of them are found. The result is immutable: each field is final and set
 * once in the private constructor, so callers reach views through these fields instead of repeated
 * lookups. A missing child ends bind with a NullPointerException naming that id, so a layout edit
 * that drops or renames a view fails at bind time.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import se.sj.android.R;

public final class FragmentDiscountDeparturesBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. bind casts the view it is given to this type,
   * so binding a view whose class is not MaterialCardView fails with ClassCastException, and only
   * after all lookups have succeeded.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionRetry;

  @NonNull
  public final ImageButton actionReverse;

  @NonNull
  public final MaterialButton calendar;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView headerChanges;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView headerDuration;

  @NonNull
  public final TextView labelFrom;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final View radioButtonsDivider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout inside the card, separate from the card root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View stationDivider;

  @NonNull
  public final TextView stationFrom;

  @NonNull
  public final TextView stationTo;

  @NonNull
  public final AdjustableFontSizeTextView title;

  private FragmentDiscountDeparturesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionRetry, @NonNull ImageButton actionReverse,
      @NonNull MaterialButton calendar, @NonNull TextView emptyStateText,
      @NonNull TextView headerChanges, @NonNull View headerDivider,
      @NonNull TextView headerDuration, @NonNull TextView labelFrom, @NonNull TextView labelTo,
      @NonNull ContentLoadingProgressBar progress, @NonNull View radioButtonsDivider,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootContainer,
      @NonNull View stationDivider, @NonNull TextView stationFrom, @NonNull TextView stationTo,
      @NonNull AdjustableFontSizeTextView title) {
    this.rootView = rootView;
    this.actionRetry = actionRetry;
    this.actionReverse = actionReverse;
    this.calendar = calendar;
    this.emptyStateText = emptyStateText;
    this.headerChanges = headerChanges;
    this.headerDivider = headerDivider;
    this.headerDuration = headerDuration;
    this.labelFrom = labelFrom;
    this.labelTo = labelTo;
    this.progress = progress;
    this.radioButtonsDivider = radioButtonsDivider;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.stationDivider = stationDivider;
    this.stationFrom = stationFrom;
    this.stationTo = stationTo;
    this.title = title;
  }

  /**
   * Returns the same card instance that bind received, so every view held by the fields lies under
   * it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentDiscountDeparturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountDeparturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent. It also makes inflate return the inflated root rather than parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_discount_departures, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; the one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Each required child is resolved under rootView with ViewBindings.findChildViewById, and id is
   * stored before every lookup. The first null breaks out of the labelled block, so id then holds
   * exactly that view's id. For example, if both calendar and title were absent, id would be
   * R.id.calendar at the break, because calendar is checked third and title last.
   */
  @NonNull
  public static FragmentDiscountDeparturesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_retry;
      MaterialButton actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.action_reverse;
      ImageButton actionReverse = ViewBindings.findChildViewById(rootView, id);
      if (actionReverse == null) {
        break missingId;
      }

      id = R.id.calendar;
      MaterialButton calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.header_changes;
      TextView headerChanges = ViewBindings.findChildViewById(rootView, id);
      if (headerChanges == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.header_duration;
      TextView headerDuration = ViewBindings.findChildViewById(rootView, id);
      if (headerDuration == null) {
        break missingId;
      }

      id = R.id.label_from;
      TextView labelFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFrom == null) {
        break missingId;
      }

      id = R.id.label_to;
      TextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radio_buttons_divider;
      View radioButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonsDivider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_container;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.station_divider;
      View stationDivider = ViewBindings.findChildViewById(rootView, id);
      if (stationDivider == null) {
        break missingId;
      }

      id = R.id.station_from;
      TextView stationFrom = ViewBindings.findChildViewById(rootView, id);
      if (stationFrom == null) {
        break missingId;
      }

      id = R.id.station_to;
      TextView stationTo = ViewBindings.findChildViewById(rootView, id);
      if (stationTo == null) {
        break missingId;
      }

      id = R.id.title;
      AdjustableFontSizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast of rootView happens
      // here, not before the lookups.
      return new FragmentDiscountDeparturesBinding((MaterialCardView) rootView, actionRetry,
          actionReverse, calendar, emptyStateText, headerChanges, headerDivider, headerDuration,
          labelFrom, labelTo, progress, radioButtonsDivider, recyclerView, rootContainer,
          stationDivider, stationFrom, stationTo, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
