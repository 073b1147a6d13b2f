/*
 * Hosts the add-ticket screen. It inflates the layout that holds the ticket-number and password
 * form and reports a fixed analytics view name. Other screens open it through createIntent.
 */
package se.sj.android.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;

/**
 * Used to add a ticket to the app using ticket number and password.
 */
public class AddTicketActivity extends BaseActivity
{

    @Override
    protected String getAnalyticsViewName()
    {
        return "VIEW_ADD_TICKET";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);
    }

    public static Intent createIntent(Context context)
    {
        return new Intent(context, AddTicketActivity.class);
    }
}
