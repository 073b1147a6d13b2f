/*
 * Hosts the discounts screen. It only inflates its layout, which supplies the content, and reports
 * a fixed analytics view name; callers build the launch intent through createIntent.
 */
package se.sj.android.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;

public class DiscountsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts);
    }

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_DISCOUNTS";
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DiscountsActivity.class);
    }

}
