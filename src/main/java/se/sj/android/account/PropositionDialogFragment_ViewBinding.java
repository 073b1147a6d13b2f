/*
 * Binds six views of a PropositionDialogFragment's layout to its fields by id, checking each
 * view's type as it is found. unbind nulls the same fields and then drops the target, so the
 * fragment stops holding its views once this pair of calls is done.
 */
package se.sj.android.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.sj.android.R;

public class PropositionDialogFragment_ViewBinding<T extends PropositionDialogFragment> implements Unbinder {
  protected T target;

  public PropositionDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails when the id is missing or the view has another
    // type, and the quoted field text goes into the error message.
    target.mOfferLogo = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mOfferLogo'", ImageView.class);
    target.mCtaButton = Utils.findRequiredViewAsType(source, R.id.action_cta, "field 'mCtaButton'", Button.class);
    target.mActionReadMore = Utils.findRequiredViewAsType(source, R.id.action_read_more, "field 'mActionReadMore'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    target.mBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBody'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOfferLogo = null;
    target.mCtaButton = null;
    target.mActionReadMore = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mBody = null;

    this.target = null;
  }
}
