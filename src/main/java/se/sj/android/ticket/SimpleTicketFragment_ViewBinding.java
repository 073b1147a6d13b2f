/*
 * Binds the views of a SimpleTicketFragment layout to the fragment's fields and wires three of
 * them to fragment methods: a click on the barcode and on the info container, and a long press on
 * the ticket number. The constructor looks up each view by resource id inside source and throws if
 * a required view is missing or has the wrong type. It keeps the three listener-bearing views in
 * its own fields. unbind then clears the fragment's view fields, removes those listeners, and
 * drops target. A second unbind throws.
 */
package se.sj.android.ticket;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import se.sj.android.R;

public class SimpleTicketFragment_ViewBinding<T extends SimpleTicketFragment> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to detect a second call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View view2131820812;
  private View view2131820818;
  private View view2131820822;

  public SimpleTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when source has no view with this id; the quoted text names the field in that error.
    target.mTicketEdgeTop = Utils.findRequiredView(source, R.id.ticket_edge_top, "field 'mTicketEdgeTop'");
    target.mTicketEdgeBottom = Utils.findRequiredView(source, R.id.ticket_edge_bottom, "field 'mTicketEdgeBottom'");
    // The AsType variant also checks that the found view is a TextView, so a layout change to
    // another widget fails here rather than later.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mCarriageTextView = Utils.findRequiredViewAsType(source, R.id.carriage, "field 'mCarriageTextView'", TextView.class);
    target.mPlacementTextView = Utils.findRequiredViewAsType(source, R.id.placement, "field 'mPlacementTextView'", TextView.class);
    target.mTicketClassTextView = Utils.findRequiredViewAsType(source, R.id.service, "field 'mTicketClassTextView'", TextView.class);
    // Looked up once to serve both the field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.barcode, "field 'mBarcodeImageView' and method 'showAdditionalBarcodeInformation'");
    target.mBarcodeImageView = Utils.castView(view, R.id.barcode, "field 'mBarcodeImageView'", ImageView.class);
    view2131820812 = view;
    // Butterknife's debouncing listener drops rapid repeated clicks, so one quick double tap calls
    // showAdditionalBarcodeInformation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAdditionalBarcodeInformation();
      }
    });
    target.mAdditionalBarcodeInfo = Utils.findRequiredViewAsType(source, R.id.additional_barcode_info, "field 'mAdditionalBarcodeInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.additional_barcode_info_container, "field 'mAdditionalBarcodeInfoContainer' and method 'hideAdditionalBarcodeInformation'");
    target.mAdditionalBarcodeInfoContainer = Utils.castView(view, R.id.additional_barcode_info_container, "field 'mAdditionalBarcodeInfoContainer'", LinearLayout.class);
    view2131820818 = view;
    // Clicking the container hides the extra barcode information that a barcode click shows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideAdditionalBarcodeInformation();
      }
    });
    target.mRouteTextView = Utils.findRequiredViewAsType(source, R.id.route, "field 'mRouteTextView'", TextView.class);
    target.mOptionsTextView = Utils.findRequiredViewAsType(source, R.id.options, "field 'mOptionsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ticket_number, "field 'mTicketNumber' and method 'copyTicketNumber'");
    target.mTicketNumber = Utils.castView(view, R.id.ticket_number, "field 'mTicketNumber'", TextView.class);
    view2131820822 = view;
    // The boolean from copyTicketNumber is returned to the framework, telling it whether the long
    // press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.copyTicketNumber();
      }
    });
    target.mTicketCode = Utils.findRequiredViewAsType(source, R.id.ticket_code, "field 'mTicketCode'", TextView.class);
    target.mDistributionNotPossible = Utils.findRequiredViewAsType(source, R.id.distribution_not_possible, "field 'mDistributionNotPossible'", TextView.class);
    target.mDistribute = Utils.findRequiredViewAsType(source, R.id.action_distribute, "field 'mDistribute'", Button.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ContentLoadingProgressBar.class);
    target.mOptionsContainer = Utils.findRequiredViewAsType(source, R.id.options_container, "field 'mOptionsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the listener views below are already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTicketEdgeTop = null;
    target.mTicketEdgeBottom = null;
    target.mTitleTextView = null;
    target.mCarriageTextView = null;
    target.mPlacementTextView = null;
    target.mTicketClassTextView = null;
    target.mBarcodeImageView = null;
    target.mAdditionalBarcodeInfo = null;
    target.mAdditionalBarcodeInfoContainer = null;
    target.mRouteTextView = null;
    target.mOptionsTextView = null;
    target.mTicketNumber = null;
    target.mTicketCode = null;
    target.mDistributionNotPossible = null;
    target.mDistribute = null;
    target.mProgress = null;
    target.mOptionsContainer = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // fragment reachable.
    view2131820812.setOnClickListener(null);
    view2131820812 = null;
    view2131820818.setOnClickListener(null);
    view2131820818 = null;
    view2131820822.setOnLongClickListener(null);
    view2131820822 = null;

    // Cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
