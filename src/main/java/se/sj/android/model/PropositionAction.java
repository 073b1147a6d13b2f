/*
 * Records a customer's use or dismissal of a proposition offer; the usable-propositions query
 * counts these rows per offer.
 */
package se.sj.android.model;

import org.joda.time.DateTime;

public class PropositionAction extends Model {
    public static final String ACTION_USE = "use";
    public static final String ACTION_DISMISSED = "dismissed";

    public String customerId;
    public long propositionOfferId;
    public String action;
    public DateTime created = DateTime.now();
}
