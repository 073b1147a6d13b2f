/*
 * Supplies the header of the cancel list, built from a TicketOverview: the route, the traveller
 * names and the times. A null overview yields a null route and null names.
 */
package se.sj.android.ticket;

import android.content.Context;

import se.sj.android.util.PresentationUtils;

public class CancelTicketHeaderItem {

    TicketOverview mTicketOverview;

    public CancelTicketHeaderItem(TicketOverview ticketOverview) {
        mTicketOverview = ticketOverview;
    }

    public String getRoute() {
        return mTicketOverview != null ? mTicketOverview.getRoute() : null;
    }

    public CharSequence getConsumers(Context context) {
        final CharSequence consumersText;
        if (mTicketOverview == null) {
            consumersText = null;
        } else if (mTicketOverview.selectedUserIds == null) {
            String consumerId = mTicketOverview.uniqueConsumerIds.first();
            consumersText = PresentationUtils.formatName(context, mTicketOverview.getConsumerWithId(consumerId).personName);
        } else {
            StringBuilder consumersTextBuilder = new StringBuilder();
            int index = 0;
            int lastIndex = mTicketOverview.selectedUserIds.size() - 1;
            for (String userId : mTicketOverview.selectedUserIds) {
                consumersTextBuilder.append(PresentationUtils.formatName(context, mTicketOverview.getConsumerWithId(userId).personName));
                // Names are separated by newlines, with none after the last, so three users give
                // "A\nB\nC".
                if (index < lastIndex) {
                    consumersTextBuilder.append("\n");
                }
                index++;
            }
            consumersText = consumersTextBuilder.toString();
        }
        return consumersText;
    }

    public String getTime() {
        // Unlike the other getters, this one needs a non-null overview.
        return mTicketOverview.getTimes();
    }

}
