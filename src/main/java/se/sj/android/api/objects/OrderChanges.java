/*
 * Holds an optional rebuy part, an optional removal part and a cart token string.
 */
package se.sj.android.api.objects;

import se.sj.android.api.parameters.OrderChangesParameter;

public class OrderChanges extends AbsObject
{
    public OrderChangesParameter.Rebuy rebuy;
    public OrderChangesParameter.Removal removal;
	public String cartToken;
}
