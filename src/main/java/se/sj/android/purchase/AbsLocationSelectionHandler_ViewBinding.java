/*
 * Wires a location selection handler's reverse button and its start and end ViewSwitchers to the
 * handler's public fields by looking them up in a source view by id. unbind() clears those three
 * fields and drops the target, so calling it a second time throws IllegalStateException.
 */
package se.sj.android.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.sj.android.R;

public class AbsLocationSelectionHandler_ViewBinding<T extends AbsLocationSelectionHandler> implements Unbinder {
  protected T target;

  public AbsLocationSelectionHandler_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so the source layout must contain all three ids with views of
    // the matching types.
    target.reverseLocationsButton = Utils.findRequiredViewAsType(source, R.id.action_reverse, "field 'reverseLocationsButton'", ImageView.class);
    target.startLocationSwitcher = Utils.findRequiredViewAsType(source, R.id.start_location, "field 'startLocationSwitcher'", ViewSwitcher.class);
    target.endLocationSwitcher = Utils.findRequiredViewAsType(source, R.id.end_location, "field 'endLocationSwitcher'", ViewSwitcher.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reverseLocationsButton = null;
    target.startLocationSwitcher = null;
    target.endLocationSwitcher = null;

    this.target = null;
  }
}
