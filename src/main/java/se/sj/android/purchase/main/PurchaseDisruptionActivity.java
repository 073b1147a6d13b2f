/*
 * Shows a purchase disruption screen with a toolbar, a tinted title and a description, all filled
 * from resources. createIntent builds the launch Intent, and onCreate inflates the layout, binds
 * the views with ButterKnife and then sets them up.
 */
package se.sj.android.purchase.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import com.melsanor.apputils.appcompat.ui.UiUtils;

public class PurchaseDisruptionActivity extends BaseActivity
{
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.description) TextView mDescription;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, PurchaseDisruptionActivity.class);
    }

    @Override
    protected String getAnalyticsViewName()
    {
        // The screen name that the base activity reports to analytics.
        return "VIEW_PURCHASE_DISRUPTION";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The activity title is cleared because the heading is shown in mTitle.
        setTitle("");
        setContentView(R.layout.activity_purchase_disruption);
        // Must come after setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null before it.
        ButterKnife.bind(this);
        commonInitToolbar(mToolbar);

        // Colours the title's compound drawables with the fireRed color state list.
        UiUtils.tintCompoundDrawables(mTitle, ContextCompat.getColorStateList(mTitle.getContext(), R.color.fireRed));
        mTitle.setText(R.string.purchase_disruption_title);
        mDescription.setText(R.string.purchase_disruption_description);
    }
}
