/*
 * Shows a UsedTicketsFragment in its layout's container and reports a fixed analytics view name.
 */
package se.sj.android.ticket.used;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;

public class UsedTicketsActivity extends BaseActivity {
    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_USED_TICKETS";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(se.sj.android.R.layout.activity_used_tickets);
        // On recreation the fragment manager has already restored the earlier fragment, so adding
        // one again would replace it and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(se.sj.android.R.id.fragment_container, UsedTicketsFragment.Companion.newInstance())
                    .commit();
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, UsedTicketsActivity.class);
    }

}
