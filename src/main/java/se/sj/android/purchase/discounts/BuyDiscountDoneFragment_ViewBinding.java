/*
 * Connects BuyDiscountDoneFragment's view fields and done button to its layout. The constructor
 * looks up six required views by id, assigns them, and wires the done button to call finish.
 * unbind reverses this once, clearing the fields and the listener.
 */
package se.sj.android.purchase.discounts;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.sj.android.R;
import se.sj.android.ui.DiscountView;

public class BuyDiscountDoneFragment_ViewBinding<T extends BuyDiscountDoneFragment>
    implements Unbinder
{
    protected T target;

    private View actionDoneView;

    public BuyDiscountDoneFragment_ViewBinding(final T target, View source)
    {
        this.target = target;

        // Each required lookup throws if the view is missing or has the wrong type, naming the
        // field in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", DiscountView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mLocations = Utils.findRequiredViewAsType(source, R.id.locations, "field 'mLocations'", TextView.class);
        target.mValidity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'mValidity'", TextView.class);
        target.mClassType = Utils.findRequiredViewAsType(source, R.id.class_type, "field 'mClassType'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.action_done, "method 'finish'");
        actionDoneView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not run finish
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.finish();
            }
        });
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be cleared
        // only once.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mToolbar = null;
        target.mIcon = null;
        target.mTitle = null;
        target.mLocations = null;
        target.mValidity = null;
        target.mClassType = null;

        // Detaching the listener stops the done button from holding the target through its click
        // callback.
        actionDoneView.setOnClickListener(null);
        actionDoneView = null;

        this.target = null;
    }
}
