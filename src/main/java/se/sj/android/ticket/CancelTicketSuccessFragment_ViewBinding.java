/*
 * Binds CancelTicketSuccessFragment's view fields and its long-click handler from a root view and
 * clears them again in unbind. The constructor looks each view up by id through ButterKnife's
 * Utils, which fail when a required view is missing or has the wrong type. The reference view is
 * kept in view2131689800 so that unbind can detach its listener, and unbind can run only once per
 * instance.
 */
package se.sj.android.ticket;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.sj.android.R;

public class CancelTicketSuccessFragment_ViewBinding<T extends CancelTicketSuccessFragment> implements Unbinder {
  protected T target;

  private View view2131689800;

  public CancelTicketSuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    // Fetched as a plain View first because it serves both the field and the long-click method,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.cancel_ticket_reference, "field 'mCancelTicketReference' and method 'copyTicketReference'");
    target.mCancelTicketReference = Utils.castView(view, R.id.cancel_ticket_reference, "field 'mCancelTicketReference'", TextView.class);
    view2131689800 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.copyTicketReference();
      }
    });
    target.mSuccessIcon = Utils.findRequiredViewAsType(source, R.id.success_icon, "field 'mSuccessIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mButton = null;
    target.mCancelTicketReference = null;
    target.mSuccessIcon = null;

    view2131689800.setOnLongClickListener(null);
    view2131689800 = null;

    this.target = null;
  }
}
