/*
 * Holds direct references to the views of the train details layout, so callers need no repeated id
 * lookups. The inflate methods build the layout and pass its root to bind. bind finds each
 * required child by id, wraps the two included sections in their own binding objects, and hands
 * everything to the private constructor. If any required child is absent, bind throws instead of
 * returning a partial object, so a returned instance has every field set.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;

public final class FragmentTrainDetailsBinding implements ViewBinding {
  /**
   * The layout's outermost view, exposed through getRoot. bind takes it from the view it was
   * given, not from a lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * A binding object for the included header section, not a view; that section's views are reached
   * through its own fields.
   */
  @NonNull
  public final HeaderTrainDetailsBinding bottomSheetHeader;

  /**
   * The same object as rootView, because bind casts the root itself for this field instead of
   * searching for a child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout mapButtonsLayout;

  @NonNull
  public final TextView notDepartedInfo;

  @NonNull
  public final ContentLoadingProgressBar progressbar;

  @NonNull
  public final ImageButton recenterCameraButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton showSeatmapButton;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Like bottomSheetHeader, this is a nested binding for an included section rather than a plain
   * view.
   */
  @NonNull
  public final RemarksBannerBinding trafficRemarksBar;

  @NonNull
  public final AppBarLayout trainDetailsAppBarLayout;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its
   * lookup check there first.
   */
  private FragmentTrainDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull HeaderTrainDetailsBinding bottomSheetHeader,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout mapButtonsLayout,
      @NonNull TextView notDepartedInfo, @NonNull ContentLoadingProgressBar progressbar,
      @NonNull ImageButton recenterCameraButton, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton showSeatmapButton, @NonNull CoordinatorLayout snackbarContainer,
      @NonNull Toolbar toolbar, @NonNull RemarksBannerBinding trafficRemarksBar,
      @NonNull AppBarLayout trainDetailsAppBarLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetHeader = bottomSheetHeader;
    this.coordinatorLayout = coordinatorLayout;
    this.mapButtonsLayout = mapButtonsLayout;
    this.notDepartedInfo = notDepartedInfo;
    this.progressbar = progressbar;
    this.recenterCameraButton = recenterCameraButton;
    this.recyclerView = recyclerView;
    this.showSeatmapButton = showSeatmapButton;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
    this.trafficRemarksBar = trafficRemarksBar;
    this.trainDetailsAppBarLayout = trainDetailsAppBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout parameters
    // that suit parent without adding the view yet. The add happens below, only when asked.
    View root = inflater.inflate(R.layout.fragment_train_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break from this labeled block skips the return and lands at the throw below, with id still
    // holding the id that failed. For example, if bottom_sheet and the header are found but
    // map_buttons_layout is missing, id equals R.id.map_buttons_layout and the message names that
    // resource.
    missingId: {
      id = R.id.bottom_sheet;
      // findChildViewById searches the children of rootView but not rootView itself. The generic
      // result is cast on assignment, so a view of the wrong type throws ClassCastException here
      // rather than yielding null.
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header;
      View bottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeader == null) {
        break missingId;
      }
      // Only the included header's root is found here; the nested bind resolves that section's own
      // children, and any exception it throws escapes from this method.
      HeaderTrainDetailsBinding bindingBottomSheetHeader = HeaderTrainDetailsBinding.bind(bottomSheetHeader);

      // The root itself serves as this field, so it is cast directly; a child search would never
      // return it.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.map_buttons_layout;
      LinearLayout mapButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonsLayout == null) {
        break missingId;
      }

      id = R.id.not_departed_info;
      TextView notDepartedInfo = ViewBindings.findChildViewById(rootView, id);
      if (notDepartedInfo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ContentLoadingProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recenter_camera_button;
      ImageButton recenterCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterCameraButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.show_seatmap_button;
      ImageButton showSeatmapButton = ViewBindings.findChildViewById(rootView, id);
      if (showSeatmapButton == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.traffic_remarks_bar;
      View trafficRemarksBar = ViewBindings.findChildViewById(rootView, id);
      if (trafficRemarksBar == null) {
        break missingId;
      }
      // As with the header, the nested bind receives only the included banner's root and resolves
      // the rest itself.
      RemarksBannerBinding bindingTrafficRemarksBar = RemarksBannerBinding.bind(trafficRemarksBar);

      id = R.id.trainDetailsAppBarLayout;
      AppBarLayout trainDetailsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainDetailsAppBarLayout == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a CoordinatorLayout; the earlier cast
      // for coordinatorLayout has already checked this.
      return new FragmentTrainDetailsBinding((CoordinatorLayout) rootView, bottomSheet,
          bindingBottomSheetHeader, coordinatorLayout, mapButtonsLayout, notDepartedInfo,
          progressbar, recenterCameraButton, recyclerView, showSeatmapButton, snackbarContainer,
          toolbar, bindingTrafficRemarksBar, trainDetailsAppBarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
