/*
 * Hosts the screen for choosing which travellers' tickets to cancel. createIntent parcels a
 * TicketOverview into an extra, and onCreate unwraps it and shows it in a
 * CancelTicketSelectUsersFragment.
 */
package se.sj.android.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.util.Parcels;

public class CancelTicketSelectUsersActivity extends BaseActivity {

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_CANCEL_BOOKING_TRAVELLER_PICKER";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_tickets);

        // After recreation the fragment manager restores the existing fragment, so the fragment is
        // only added on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            TicketOverview ticketOverview = Parcels.unwrap(getIntent().getParcelableExtra("se.sj.android.extra.TICKET_OVERVIEW"));
            CancelTicketSelectUsersFragment fragment = CancelTicketSelectUsersFragment.newInstance(ticketOverview);
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, "fragment_cancel_ticket_select_users")
                .commit();
        }
    }

    public static Intent createIntent(Context context, TicketOverview selectedTicket) {
        Intent intent = new Intent(context, CancelTicketSelectUsersActivity.class);
        // This extra key must match the one onCreate reads.
        intent.putExtra("se.sj.android.extra.TICKET_OVERVIEW", Parcels.wrap(selectedTicket));
        return intent;
    }

}
