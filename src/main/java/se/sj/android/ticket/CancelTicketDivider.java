package se.sj.android.ticket;

/**
 * Empty item
 * between first segment header and first segment in cancel tickets screen
 */
public class CancelTicketDivider
{
}
