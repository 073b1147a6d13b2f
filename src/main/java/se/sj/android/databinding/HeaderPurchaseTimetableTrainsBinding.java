/*
 * Holds typed references to the views of the header_purchase_timetable_trains layout, so callers
 * can reach them without doing their own id lookups. Both inflate overloads end in bind. bind
 * looks up seven child views by id in a fixed order, treats the root as a ConstraintLayout, and
 * hands everything to the private constructor. If any view is missing, binding stops with a
 * NullPointerException that names that view's resource id.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class HeaderPurchaseTimetableTrainsBinding implements ViewBinding {
  /**
   * The view that getRoot returns; bind passes the same object here and to header, so both fields
   * refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView firstClass;

  @NonNull
  public final Guideline firstClassGuideline;

  @NonNull
  public final Guideline guideline;

  /**
   * Not a child lookup: bind casts the root view itself, so this is always identical to rootView.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView secondClass;

  @NonNull
  public final Guideline secondClassGuideline;

  @NonNull
  public final TextView travelChanges;

  /**
   * Private, and called only from bind after every lookup has returned a non-null view, so no
   * field is ever null once the binding exists.
   */
  private HeaderPurchaseTimetableTrainsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView duration, @NonNull TextView firstClass,
      @NonNull Guideline firstClassGuideline, @NonNull Guideline guideline,
      @NonNull ConstraintLayout header, @NonNull TextView secondClass,
      @NonNull Guideline secondClassGuideline, @NonNull TextView travelChanges) {
    this.rootView = rootView;
    this.duration = duration;
    this.firstClass = firstClass;
    this.firstClassGuideline = firstClassGuideline;
    this.guideline = guideline;
    this.header = header;
    this.secondClass = secondClass;
    this.secondClassGuideline = secondClassGuideline;
    this.travelChanges = travelChanges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPurchaseTimetableTrainsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPurchaseTimetableTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params; attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_purchase_timetable_trains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPurchaseTimetableTrainsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view; if
    // first_class and travel_changes were both absent, the message would name first_class because
    // it is checked earlier.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.first_class;
      TextView firstClass = ViewBindings.findChildViewById(rootView, id);
      if (firstClass == null) {
        break missingId;
      }

      id = R.id.first_class_guideline;
      Guideline firstClassGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstClassGuideline == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Needs the root itself to be a ConstraintLayout; any other type throws ClassCastException
      // here, but only after the first four lookups succeed.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.second_class;
      TextView secondClass = ViewBindings.findChildViewById(rootView, id);
      if (secondClass == null) {
        break missingId;
      }

      id = R.id.second_class_guideline;
      Guideline secondClassGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondClassGuideline == null) {
        break missingId;
      }

      id = R.id.travel_changes;
      TextView travelChanges = ViewBindings.findChildViewById(rootView, id);
      if (travelChanges == null) {
        break missingId;
      }

      return new HeaderPurchaseTimetableTrainsBinding((ConstraintLayout) rootView, duration,
          firstClass, firstClassGuideline, guideline, header, secondClass, secondClassGuideline,
          travelChanges);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
