/*
 * Shows the cancel-ticket screen for one ticket overview. createIntent passes the overview in the
 * intent, wrapped with the app's Parcels helper, and onCreate unwraps it to build the
 * CancelTicketFragment.
 */
package se.sj.android.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.util.Parcels;

/**
 * Used to show Choose users screen in cancel seats in ticket flow
 */

public class CancelTicketActivity extends BaseActivity
{
    @Override
    protected String getAnalyticsViewName()
    {
        return "VIEW_CANCEL_TICKET";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_tickets);

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that fragment's state.
        if (savedInstanceState == null)
        {
            Bundle args = getIntent().getExtras();
            TicketOverview selectedTicket = Parcels.unwrap(args.getParcelable("se.sj.android.extra.TICKET_OVERVIEW"));

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, CancelTicketFragment.newInstance(selectedTicket), "fragment_cancel_ticket_select_users")
                    .commit();
        }
    }

    public static Intent createIntent(Context context, TicketOverview selectedTicket)
    {
        // This extra key must match the one read in onCreate.
        return new Intent(context, CancelTicketActivity.class)
                .putExtra("se.sj.android.extra.TICKET_OVERVIEW", Parcels.wrap(selectedTicket));
    }
}
