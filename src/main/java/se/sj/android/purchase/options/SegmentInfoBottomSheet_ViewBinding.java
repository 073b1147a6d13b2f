/*
 * ButterKnife binder for SegmentInfoBottomSheet: the constructor finds each bound view by id under
 * the source view and assigns it to the fragment's field, and unbind sets those fields back to
 * null. Utils.findRequiredView throws when an id is missing, and the quoted field name is used in
 * that error. unbind works once; after that, target is null and another call throws.
 */
package se.sj.android.purchase.options;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.sj.android.R;

public class SegmentInfoBottomSheet_ViewBinding<T extends SegmentInfoBottomSheet> implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared.
   */
  protected T target;

  public SegmentInfoBottomSheet_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to TextView, so a layout with a different
    // view type under this id fails at bind time.
    target.mLocations = Utils.findRequiredViewAsType(source, R.id.locations, "field 'mLocations'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDepartureTime = Utils.findRequiredViewAsType(source, R.id.departure_time, "field 'mDepartureTime'", TextView.class);
    target.mArrivalTime = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'mArrivalTime'", TextView.class);
    target.mTrainDetails = Utils.findRequiredViewAsType(source, R.id.train_details, "field 'mTrainDetails'", TextView.class);
    target.mComfort = Utils.findRequiredViewAsType(source, R.id.comfort, "field 'mComfort'", TextView.class);
    // Views used only for visibility are looked up without a cast.
    target.mLoyalty = Utils.findRequiredView(source, R.id.loyalty, "field 'mLoyalty'");
    target.mWifiIcon = Utils.findRequiredView(source, R.id.icon_wifi, "field 'mWifiIcon'");
    target.mWifiLabel = Utils.findRequiredView(source, R.id.label_wifi, "field 'mWifiLabel'");
    target.mResturantIcon = Utils.findRequiredView(source, R.id.icon_resturant, "field 'mResturantIcon'");
    target.mResturantLabel = Utils.findRequiredView(source, R.id.label_resturant, "field 'mResturantLabel'");
    target.mAccessibilityIcon = Utils.findRequiredView(source, R.id.icon_accessibility, "field 'mAccessibilityIcon'");
    target.mAccessibilityLabel = Utils.findRequiredView(source, R.id.label_accessibility, "field 'mAccessibilityLabel'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views after its view hierarchy is gone.
    target.mLocations = null;
    target.mDate = null;
    target.mDepartureTime = null;
    target.mArrivalTime = null;
    target.mTrainDetails = null;
    target.mComfort = null;
    target.mLoyalty = null;
    target.mWifiIcon = null;
    target.mWifiLabel = null;
    target.mResturantIcon = null;
    target.mResturantLabel = null;
    target.mAccessibilityIcon = null;
    target.mAccessibilityLabel = null;

    // Done last, so the guard above trips on any later call.
    this.target = null;
  }
}
