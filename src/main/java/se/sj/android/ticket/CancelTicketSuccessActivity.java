/*
 * Shows the screen that follows a finished ticket cancellation. createIntent wraps a PaymentResult
 * with Parcels into an intent extra, and onCreate unwraps it and installs a
 * CancelTicketSuccessFragment built from it. The fragment is added only when there is no saved
 * state, because after recreation the fragment manager brings back the existing one.
 */
package se.sj.android.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.PaymentResult;
import se.sj.android.util.Parcels;

public class CancelTicketSuccessActivity extends BaseActivity {

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_CANCEL_SUCCESS";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_tickets);
        if (savedInstanceState == null) {
            // Reads the same extra key that createIntent writes, so the two must stay in step.
            PaymentResult result = Parcels.unwrap(getIntent().getExtras().getParcelable("se.sj.android.intent.extra.EXTRA_PAYMENT_RESULT"));
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment_container,
                    CancelTicketSuccessFragment.newInstance(result),
                    "fragment_cancel_ticket_select_users");
            transaction.commit();
        }
    }

    public static Intent createIntent(Context context, PaymentResult paymentResult) {
        return new Intent(context, CancelTicketSuccessActivity.class)
                .putExtra("se.sj.android.intent.extra.EXTRA_PAYMENT_RESULT", Parcels.wrap(paymentResult));
    }
}
