// ButterKnife 8.8.1 view binding of PickRepeatsFragment, written as the annotation processor writes it.
package se.sj.android.account;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import se.sj.android.R;

/**
 * Sets the fragment's recycler view and toolbar fields when constructed and resets them to null in
 * unbind.
 */
public class PickRepeatsFragment_ViewBinding implements Unbinder {
  private PickRepeatsFragment target;

  @UiThread
  public PickRepeatsFragment_ViewBinding(PickRepeatsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickRepeatsFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the fragment.
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
  }
}
