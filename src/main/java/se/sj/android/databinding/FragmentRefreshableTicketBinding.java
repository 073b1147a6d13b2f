/*
 * Binds the refreshable ticket screen, whose root is a LinearLayout and whose children include a
 * barcode, a refresh timer, reload status texts, validity texts, retry and close actions and
 * option areas. The inflate overloads create the tree and pass its root to bind, which finds
 * twenty-five children by ID in a fixed order. Four of those children, the barcode corners, are
 * included layouts: bind finds each as a plain View and wraps it in its own touch-area binding.
 * Any missing ID aborts the whole bind with an exception naming the first ID not found, so a
 * partly filled binding is never returned.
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

public final class FragmentRefreshableTicketBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the public fields, it is not looked up but only cast from the view
   * given to bind.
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
   * One of four bindings of the same touch-area layout, one per barcode corner; each wraps the
   * view found under its own ID.
   */
  @NonNull
  public final ItemRefreshableTicketTouchAreaBinding barcodeBottomLeft;

  @NonNull
  public final ItemRefreshableTicketTouchAreaBinding barcodeBottomRight;

  @NonNull
  public final TicketRefreshProgressView barcodeTimer;

  @NonNull
  public final ItemRefreshableTicketTouchAreaBinding barcodeTopLeft;

  @NonNull
  public final ItemRefreshableTicketTouchAreaBinding barcodeTopRight;

  @NonNull
  public final ConstraintLayout bottomOptions;

  @NonNull
  public final TextView consumerName;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView firstValidity;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView largeLogo;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout options;

  /**
   * Uses the imported ContentLoadingProgressBar type, not the AndroidX one, and is a separate view
   * from the plain ProgressBar held in reloadingProgress.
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
  public final TextView title;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so each field it
   * sets is non-null as its annotation states.
   */
  private FragmentRefreshableTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionClose, @NonNull Button actionRetry, @NonNull ImageView barcode,
      @NonNull ItemRefreshableTicketTouchAreaBinding barcodeBottomLeft,
      @NonNull ItemRefreshableTicketTouchAreaBinding barcodeBottomRight,
      @NonNull TicketRefreshProgressView barcodeTimer,
      @NonNull ItemRefreshableTicketTouchAreaBinding barcodeTopLeft,
      @NonNull ItemRefreshableTicketTouchAreaBinding barcodeTopRight,
      @NonNull ConstraintLayout bottomOptions, @NonNull TextView consumerName,
      @NonNull ConstraintLayout content, @NonNull TextView firstValidity,
      @NonNull ConstraintLayout header, @NonNull TextView info, @NonNull ImageView largeLogo,
      @NonNull TextView name, @NonNull LinearLayout options,
      @NonNull ContentLoadingProgressBar progress, @NonNull TextView reloadingFailed,
      @NonNull TextView reloadingLabel, @NonNull ProgressBar reloadingProgress,
      @NonNull TextView reloadingSuccess, @NonNull NestedScrollView scrollView,
      @NonNull TextView secondValidity, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionRetry = actionRetry;
    this.barcode = barcode;
    this.barcodeBottomLeft = barcodeBottomLeft;
    this.barcodeBottomRight = barcodeBottomRight;
    this.barcodeTimer = barcodeTimer;
    this.barcodeTopLeft = barcodeTopLeft;
    this.barcodeTopRight = barcodeTopRight;
    this.bottomOptions = bottomOptions;
    this.consumerName = consumerName;
    this.content = content;
    this.firstValidity = firstValidity;
    this.header = header;
    this.info = info;
    this.largeLogo = largeLogo;
    this.name = name;
    this.options = options;
    this.progress = progress;
    this.reloadingFailed = reloadingFailed;
    this.reloadingLabel = reloadingLabel;
    this.reloadingProgress = reloadingProgress;
    this.reloadingSuccess = reloadingSuccess;
    this.scrollView = scrollView;
    this.secondValidity = secondValidity;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefreshableTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so the call returns its own LinearLayout root, which bind
   * casts; the parent's layout params still apply from inflation. When attachToParent is true, the
   * root is then added to parent, which must be non-null.
   */
  @NonNull
  public static FragmentRefreshableTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_refreshable_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefreshableTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so the message after the block
    // names the first missing view in the order below. For example, with both barcode and title
    // absent, only barcode is reported.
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
      // Corner areas are fetched as plain View because they are the roots of included layouts. The
      // nested binding is created only after the null check, so the touch-area bind never receives
      // null.
      View barcodeBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBottomLeft == null) {
        break missingId;
      }
      // Wraps the found corner view in its own binding object; the three other corners below
      // repeat this with their own IDs.
      ItemRefreshableTicketTouchAreaBinding binding_barcodeBottomLeft = ItemRefreshableTicketTouchAreaBinding.bind(barcodeBottomLeft);

      id = R.id.barcodeBottomRight;
      View barcodeBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBottomRight == null) {
        break missingId;
      }
      ItemRefreshableTicketTouchAreaBinding binding_barcodeBottomRight = ItemRefreshableTicketTouchAreaBinding.bind(barcodeBottomRight);

      // The generic lookup returns whatever type the target variable declares, so a view of
      // another type under this ID would fail with ClassCastException at this assignment.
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
      ItemRefreshableTicketTouchAreaBinding binding_barcodeTopRight = ItemRefreshableTicketTouchAreaBinding.bind(barcodeTopRight);

      id = R.id.bottomOptions;
      ConstraintLayout bottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptions == null) {
        break missingId;
      }

      id = R.id.consumerName;
      TextView consumerName = ViewBindings.findChildViewById(rootView, id);
      if (consumerName == null) {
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

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.largeLogo;
      ImageView largeLogo = ViewBindings.findChildViewById(rootView, id);
      if (largeLogo == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups have succeeded; the root cast to LinearLayout
      // throws ClassCastException if the layout's root is of another type.
      return new FragmentRefreshableTicketBinding((LinearLayout) rootView, actionClose, actionRetry,
          barcode, binding_barcodeBottomLeft, binding_barcodeBottomRight, barcodeTimer,
          binding_barcodeTopLeft, binding_barcodeTopRight, bottomOptions, consumerName, content,
          firstValidity, header, info, largeLogo, name, options, progress, reloadingFailed,
          reloadingLabel, reloadingProgress, reloadingSuccess, scrollView, secondValidity, title);
    }
    // getResourceName turns the saved numeric ID into its full name of package, type and entry,
    // and the failure is reported as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
