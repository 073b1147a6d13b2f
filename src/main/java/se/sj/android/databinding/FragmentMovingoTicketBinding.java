/*
 * Binds the fragment_movingo_ticket layout, a LinearLayout, into typed fields. The fields cover
 * close and retry actions, a barcode image with a timer view, header and ticket texts, reload
 * status views, a progress indicator and a NestedScrollView. inflate creates the root, and bind
 * finds each of the twenty-five children by id, in field order, before passing them to the private
 * constructor. Four areas named for the barcode's corners are included layouts. Each is wrapped in
 * its own ItemRefreshableTicketTouchAreaBinding, so their inner views are reached through those
 * holders. No holder is built unless every lookup succeeds.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import se.sj.android.R;
import se.sj.android.ticket.refreshable.TicketRefreshProgressView;

public final class FragmentMovingoTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionClose;

  @NonNull
  public final Button actionRetry;

  @NonNull
  public final ImageView barcode;

  /**
   * One of four holders of the same type, each wrapping a separate include of the same touch-area
   * layout. Identical inner views are told apart only by which corner field holds them.
   */
  @NonNull
  public final ItemRefreshableTicketTouchAreaBinding barcodeBottomLeft;

  @NonNull
  public final ItemRefreshableTicketTouchAreaBinding barcodeBottomRight;

  /**
   * Typed as TicketRefreshProgressView, so that view's own methods can be called without a cast.
   */
  @NonNull
  public final TicketRefreshProgressView barcodeTimer;

  @NonNull
  public final ItemRefreshableTicketTouchAreaBinding barcodeTopLeft;

  @NonNull
  public final ItemRefreshableTicketTouchAreaBinding barcodeTopRight;

  @NonNull
  public final TextView consumerCategory;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView firstValidity;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerStations;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout options;

  /**
   * A ContentLoadingProgressBar, distinct from reloadingProgress below, which is a plain
   * ProgressBar; the two are separate views with separate ids.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView reloadingFailed;

  @NonNull
  public final TextView reloadingLabel;

  @NonNull
  public final ProgressBar reloadingProgress;

  @NonNull
  public final TextView reloadingSuccess;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView secondValidity;

  @NonNull
  public final TextView stations;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind. The argument order matches the field order and the
   * call at the end of bind, so adding a view means changing all three together.
   */
  private FragmentMovingoTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionClose, @NonNull Button actionRetry, @NonNull ImageView barcode,
      @NonNull ItemRefreshableTicketTouchAreaBinding barcodeBottomLeft,
      @NonNull ItemRefreshableTicketTouchAreaBinding barcodeBottomRight,
      @NonNull TicketRefreshProgressView barcodeTimer,
      @NonNull ItemRefreshableTicketTouchAreaBinding barcodeTopLeft,
      @NonNull ItemRefreshableTicketTouchAreaBinding barcodeTopRight,
      @NonNull TextView consumerCategory, @NonNull ConstraintLayout content,
      @NonNull TextView firstValidity, @NonNull ConstraintLayout header,
      @NonNull TextView headerStations, @NonNull TextView info, @NonNull TextView name,
      @NonNull LinearLayout options, @NonNull ContentLoadingProgressBar progress,
      @NonNull TextView reloadingFailed, @NonNull TextView reloadingLabel,
      @NonNull ProgressBar reloadingProgress, @NonNull TextView reloadingSuccess,
      @NonNull NestedScrollView scrollView, @NonNull TextView secondValidity,
      @NonNull TextView stations, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionRetry = actionRetry;
    this.barcode = barcode;
    this.barcodeBottomLeft = barcodeBottomLeft;
    this.barcodeBottomRight = barcodeBottomRight;
    this.barcodeTimer = barcodeTimer;
    this.barcodeTopLeft = barcodeTopLeft;
    this.barcodeTopRight = barcodeTopRight;
    this.consumerCategory = consumerCategory;
    this.content = content;
    this.firstValidity = firstValidity;
    this.header = header;
    this.headerStations = headerStations;
    this.info = info;
    this.name = name;
    this.options = options;
    this.progress = progress;
    this.reloadingFailed = reloadingFailed;
    this.reloadingLabel = reloadingLabel;
    this.reloadingProgress = reloadingProgress;
    this.reloadingSuccess = reloadingSuccess;
    this.scrollView = scrollView;
    this.secondValidity = secondValidity;
    this.stations = stations;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is detached and has no container layout
   * parameters.
   */
  @NonNull
  public static FragmentMovingoTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovingoTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added manually below, while passing
    // parent still yields its layout parameters. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_movingo_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovingoTicketBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Success returns from inside this block, so reaching the code after it means id holds the
    // first missing view. For example, if barcodeTimer is absent, actionClose through
    // barcodeBottomRight succeed and two corner holders are built and then discarded. The error
    // then names barcodeTimer, even if later views are missing too.
    missingId: {
      id = R.id.actionClose;
      ImageButton actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.actionRetry;
      Button actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcodeBottomLeft;
      // Found as a plain View because only the include's root is needed here; its inner views are
      // resolved by the touch-area binding on the next line.
      View barcodeBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBottomLeft == null) {
        break missingId;
      }
      // Each corner is wrapped right after its lookup, so any exception from binding a corner's
      // inner views stops bind before the following ids are checked.
      ItemRefreshableTicketTouchAreaBinding binding_barcodeBottomLeft = ItemRefreshableTicketTouchAreaBinding.bind(barcodeBottomLeft);

      id = R.id.barcodeBottomRight;
      View barcodeBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBottomRight == null) {
        break missingId;
      }
      ItemRefreshableTicketTouchAreaBinding binding_barcodeBottomRight = ItemRefreshableTicketTouchAreaBinding.bind(barcodeBottomRight);

      id = R.id.barcodeTimer;
      TicketRefreshProgressView barcodeTimer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTimer == null) {
        break missingId;
      }

      id = R.id.barcodeTopLeft;
      View barcodeTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTopLeft == null) {
        break missingId;
      }
      ItemRefreshableTicketTouchAreaBinding binding_barcodeTopLeft = ItemRefreshableTicketTouchAreaBinding.bind(barcodeTopLeft);

      id = R.id.barcodeTopRight;
      View barcodeTopRight = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTopRight == null) {
        break missingId;
      }
      // Last of the four corner holders; from here on every lookup yields a view stored directly
      // in a field.
      ItemRefreshableTicketTouchAreaBinding binding_barcodeTopRight = ItemRefreshableTicketTouchAreaBinding.bind(barcodeTopRight);

      id = R.id.consumerCategory;
      TextView consumerCategory = ViewBindings.findChildViewById(rootView, id);
      if (consumerCategory == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.firstValidity;
      TextView firstValidity = ViewBindings.findChildViewById(rootView, id);
      if (firstValidity == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerStations;
      TextView headerStations = ViewBindings.findChildViewById(rootView, id);
      if (headerStations == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.progress;
      // The result is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException rather than the missing-view error.
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reloadingFailed;
      TextView reloadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (reloadingFailed == null) {
        break missingId;
      }

      id = R.id.reloadingLabel;
      TextView reloadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (reloadingLabel == null) {
        break missingId;
      }

      id = R.id.reloadingProgress;
      // Declared as a plain ProgressBar, so the view with this id may be any ProgressBar subclass
      // without failing the assignment.
      ProgressBar reloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (reloadingProgress == null) {
        break missingId;
      }

      id = R.id.reloadingSuccess;
      TextView reloadingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (reloadingSuccess == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondValidity;
      TextView secondValidity = ViewBindings.findChildViewById(rootView, id);
      if (secondValidity == null) {
        break missingId;
      }

      id = R.id.stations;
      TextView stations = ViewBindings.findChildViewById(rootView, id);
      if (stations == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The four corners are passed as their binding
      // holders, not as the raw views found above.
      return new FragmentMovingoTicketBinding((LinearLayout) rootView, actionClose, actionRetry,
          barcode, binding_barcodeBottomLeft, binding_barcodeBottomRight, barcodeTimer,
          binding_barcodeTopLeft, binding_barcodeTopRight, consumerCategory, content, firstValidity,
          header, headerStations, info, name, options, progress, reloadingFailed, reloadingLabel,
          reloadingProgress, reloadingSuccess, scrollView, secondValidity, stations, title);
    }
    // Resolves the numeric id to its resource name so the exception message says which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
