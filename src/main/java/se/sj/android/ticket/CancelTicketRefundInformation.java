/*
 * Decides whether refund information is shown: it is hidden when no rebuy prices exist or when
 * their cancellation credit amounts add up to free.
 */
package se.sj.android.ticket;

import se.sj.android.api.objects.Modificationprice;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.RebuyPrices;

public class CancelTicketRefundInformation {
    public boolean visible;

    public CancelTicketRefundInformation(RebuyPrices rebuyPrices) {
        // Visible unless one of the checks below hides it.
        visible = true;
        if (rebuyPrices == null) {
            visible = false;
        } else {
            Price.Builder totalRefundPrice = new Price.Builder();
            for (Modificationprice rebuyPrice : rebuyPrices.getRebuyPrices()) {
                totalRefundPrice.add(rebuyPrice.getCancellation().getCreditAmountInternal());
            }
            if (totalRefundPrice.isFree()) {
                visible = false;
            }
        }
    }
}
