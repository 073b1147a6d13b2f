/*
 * Binds DiscountFragment's view fields to views found by id under the given root view, and routes
 * clicks on the renew button to renewDiscount through a debouncing listener. The constructor does
 * every lookup, and each lookup fails if its view is missing or has the wrong type. unbind clears
 * every field and the click listener, and it may run only once because a second call throws.
 */
package se.sj.android.account;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.sj.android.R;

public class DiscountFragment_ViewBinding<T extends DiscountFragment>
        implements Unbinder
{

    protected T target;
    /**
     * Kept so that unbind can detach the click listener from this same view.
     */
    private View renewButtonView;

    @UiThread
    @SuppressWarnings("deprecation")
    public DiscountFragment_ViewBinding(final T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type, and
        // the quoted field description names the field in that failure.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", ImageView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
        target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);
        target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", TextView.class);
        target.mLine3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'mLine3'", TextView.class);
        target.mValidityLabel = Utils.findRequiredViewAsType(source, R.id.label_validity, "field 'mValidityLabel'", TextView.class);
        target.mValidity = Utils.findRequiredViewAsType(source, R.id.value_validity, "field 'mValidity'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view;
        // The renew button is looked up once and serves as both the field and the click source, so
        // the description names both.
        view = Utils.findRequiredView(source, R.id.action_renew, "field 'mRenewButton' and method 'renewDiscount'");
        target.mRenewButton = Utils.castView(view, R.id.action_renew, "field 'mRenewButton'", Button.class);
        renewButtonView = view;
        // The debouncing listener ignores clicks that come in quick succession, so a rapid double
        // tap does not call renewDiscount twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View clickedView)
            {
                target.renewDiscount();
            }
        });
        target.mDisclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'mDisclaimer'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // target is set to null at the end of unbind, so this check catches a second call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mCoordinatorLayout = null;
        target.mBackground = null;
        target.mIcon = null;
        target.mContent = null;
        target.mLine1 = null;
        target.mLine2 = null;
        target.mLine3 = null;
        target.mValidityLabel = null;
        target.mValidity = null;
        target.mToolbar = null;
        target.mRenewButton = null;
        target.mDisclaimer = null;

        // Removing the listener stops the view from keeping a reference to the fragment through
        // the anonymous listener.
        renewButtonView.setOnClickListener(null);
        renewButtonView = null;

        this.target = null;
    }

}
