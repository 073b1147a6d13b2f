/*
 * Holds typed references to the timetable header's views: two price column texts, the train type
 * text and icon, three divider views and two guidelines. The inflate methods create the layout and
 * pass its root to bind. bind looks up each child below the ConstraintLayout root in a fixed order
 * and uses the root itself as the header field. It throws NullPointerException naming the first id
 * it cannot find.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;

public final class HeaderPurchase2TimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comfort;

  /**
   * The three dividers are typed as plain View, so any view type at their ids passes the lookup.
   */
  @NonNull
  public final View dividerComfort;

  @NonNull
  public final View dividerDescription;

  @NonNull
  public final View dividerStandard;

  /**
   * The same object as rootView; bind casts the root for this field rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout header;

  /**
   * Guideline is a ConstraintLayout helper view, so it is found among the children by id like the
   * other fields.
   */
  @NonNull
  public final Guideline overviewEnd;

  @NonNull
  public final Guideline pricesCenter;

  @NonNull
  public final TextView standard;

  @NonNull
  public final TextView trainType;

  @NonNull
  public final ImageView trainTypeIcon;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private HeaderPurchase2TimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comfort, @NonNull View dividerComfort, @NonNull View dividerDescription,
      @NonNull View dividerStandard, @NonNull ConstraintLayout header,
      @NonNull Guideline overviewEnd, @NonNull Guideline pricesCenter, @NonNull TextView standard,
      @NonNull TextView trainType, @NonNull ImageView trainTypeIcon) {
    this.rootView = rootView;
    this.comfort = comfort;
    this.dividerComfort = dividerComfort;
    this.dividerDescription = dividerDescription;
    this.dividerStandard = dividerStandard;
    this.header = header;
    this.overviewEnd = overviewEnd;
    this.pricesCenter = pricesCenter;
    this.standard = standard;
    this.trainType = trainType;
    this.trainTypeIcon = trainTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPurchase2TimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPurchase2TimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the view is added only by the explicit addView below.
    View root = inflater.inflate(R.layout.header_purchase2_timetable, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPurchase2TimetableBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leads to the throw below with id set to the failed lookup. For example, if comfort
    // and both earlier dividers are found but divider_standard is not, the message names
    // R.id.divider_standard.
    missingId: {
      id = R.id.comfort;
      TextView comfort = ViewBindings.findChildViewById(rootView, id);
      if (comfort == null) {
        break missingId;
      }

      id = R.id.divider_comfort;
      View dividerComfort = ViewBindings.findChildViewById(rootView, id);
      if (dividerComfort == null) {
        break missingId;
      }

      id = R.id.divider_description;
      View dividerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescription == null) {
        break missingId;
      }

      id = R.id.divider_standard;
      View dividerStandard = ViewBindings.findChildViewById(rootView, id);
      if (dividerStandard == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException here, before overview_end is searched.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.overview_end;
      // The assignment cast requires the view at this id to be a Guideline.
      Guideline overviewEnd = ViewBindings.findChildViewById(rootView, id);
      if (overviewEnd == null) {
        break missingId;
      }

      id = R.id.prices_center;
      Guideline pricesCenter = ViewBindings.findChildViewById(rootView, id);
      if (pricesCenter == null) {
        break missingId;
      }

      id = R.id.standard;
      TextView standard = ViewBindings.findChildViewById(rootView, id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.train_type;
      TextView trainType = ViewBindings.findChildViewById(rootView, id);
      if (trainType == null) {
        break missingId;
      }

      id = R.id.train_type_icon;
      ImageView trainTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainTypeIcon == null) {
        break missingId;
      }

      // This cast repeats the check already made for header, so it cannot fail once that one has
      // succeeded.
      return new HeaderPurchase2TimetableBinding((ConstraintLayout) rootView, comfort,
          dividerComfort, dividerDescription, dividerStandard, header, overviewEnd, pricesCenter,
          standard, trainType, trainTypeIcon);
    }
    // Reached only through a break; getResourceName turns id into the resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
