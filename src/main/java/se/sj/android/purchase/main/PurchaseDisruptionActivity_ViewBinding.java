// Stand-in for the ButterKnife-generated binding of PurchaseDisruptionActivity (written as the generator writes it).
package se.sj.android.purchase.main;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.sj.android.R;

public class PurchaseDisruptionActivity_ViewBinding implements Unbinder {
  private PurchaseDisruptionActivity target;

  @UiThread
  public PurchaseDisruptionActivity_ViewBinding(PurchaseDisruptionActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDisruptionActivity_ViewBinding(PurchaseDisruptionActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, naming the field
    // in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDisruptionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mToolbar = null;
    target.mTitle = null;
    target.mDescription = null;
  }
}
