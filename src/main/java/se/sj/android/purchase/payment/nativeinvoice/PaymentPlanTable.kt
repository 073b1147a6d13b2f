/*
 * Builds a payment plan grid as a TableLayout: one header, then data rows with a divider between
 * each pair. The header and all rows and dividers come from inflated layouts. setup must run
 * before addRow, because it fills the lateinit header strings that getContentDescription reads;
 * otherwise addRow throws UninitializedPropertyAccessException. Each row gets a spoken description
 * built from its label, both header texts and the formatted amounts. In the layout editor, init
 * fills the table with sample data.
 */
package se.sj.android.purchase.payment.nativeinvoice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView

import se.sj.android.R

class PaymentPlanTable : TableLayout {

    /**
     * Number of data rows added so far; it only decides whether a divider goes before the next
     * row.
     */
    private var rows: Int = 0
    private lateinit var headerMonthFirst: String
    private lateinit var headerMonthFollowing: String
    private lateinit var headerMonthFollowingAccessibility: String
    constructor(context: Context): super(context) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    fun setup(
            headerMonthFirst: String,
            headerMonthFollowing: String,
            headerMonthFollowingAccessibility: String
    ) {
        this.headerMonthFirst = headerMonthFirst
        this.headerMonthFollowing = headerMonthFollowing
        this.headerMonthFollowingAccessibility = headerMonthFollowingAccessibility
        addHeader(headerMonthFirst, headerMonthFollowing)
    }

    /**
     * Runs only under isInEditMode, so the layout preview shows a filled table.
     */
    private fun setupSampleStringsForDesignerEditMode() {
        setup(
                headerMonthFirst = "Månad 1",
                headerMonthFollowing = "Månad 2-3",
                headerMonthFollowingAccessibility = "Månad 2 till 3"
        )

        addRow(
                label = "Månadsbelopp",
                monthFirst = "557:-",
                monthFollowing = "557:-",
                accessibilityLabel = "Månadsbelopp"
        )

        addRow(
                label = "Fakturaavgift",
                monthFirst = "29:-",
                monthFollowing = "29:-",
                accessibilityLabel = "Fakturaavgift"
        )

        addRow(
                label = "Uppläggningsavgift",
                monthFirst = "95:-",
                monthFollowing = "-",
                accessibilityLabel = "Uppläggningsavgift"
        )

        addRow(
                label = "Totalbelopp/månad",
                monthFirst = "681:-",
                monthFollowing = "586:-",
                accessibilityLabel = "Totalbelopp per månad"
        )
    }

    fun addRow(
            label: String?,
            accessibilityLabel: String?,
            monthFirst: String?,
            monthFollowing: String?
    ) {
        // The first row (rows == 0) gets no divider, so four rows produce three dividers.
        if (rows > 0) {
            addDivider()
        }
        // Inflated with a null root, so the row is attached only by the addView call that follows.
        val row = inflate(
                context,
                R.layout.payment_plan_table_row,
                null
        ) as ViewGroup
        addView(row)
        row.contentDescription = getContentDescription(accessibilityLabel, monthFirst, monthFollowing)

        val labelView = row.findViewById<TextView>(R.id.label)!!
        val monthFirstView = row.findViewById<TextView>(R.id.monthFirst)!!
        val monthFollowingView = row.findViewById<TextView>(R.id.monthFollowing)!!

        labelView.text = label
        // A null or empty amount is shown as "-" on screen.
        monthFirstView.text = if (monthFirst == null || monthFirst.isEmpty()) "-" else monthFirst
        monthFollowingView.text = if (monthFollowing == null || monthFollowing.isEmpty()) "-" else monthFollowing
        rows++
    }

    /**
     * Joins the label, the first header, the first amount, the accessibility form of the following
     * header and the following amount with " , ". A missing amount is read as "0 :-" rather than
     * the visual "-". A null label becomes the text "null" through string concatenation.
     */
    private fun getContentDescription(
            accessibilityLabel: String?,
            monthFirst: String?,
            monthFollowing: String?,
    ): String {
        return (accessibilityLabel +" , " + headerMonthFirst + " , " +
                "${if (monthFirst == null || monthFirst.isEmpty()) "0 :-" else LocalePriceFormatter.formatPrice(monthFirst)}, " +
                headerMonthFollowingAccessibility + " , " +
                "${(if (monthFollowing == null || monthFollowing.isEmpty()) "0 :-" else LocalePriceFormatter.formatPrice(monthFollowing))} ")
    }

    private fun init() {
        // The second column stretches to take up spare width.
        setColumnStretchable(1, true)
        if (isInEditMode) {
            setupSampleStringsForDesignerEditMode()
        }

    }

    /**
     * Inflated with this as the root, so the header attaches directly. Each setup call adds
     * another header.
     */
    private fun addHeader(headerMonthFirst: String, headerMonthFollowing: String) {
        val header = inflate(
                context,
                R.layout.payment_plan_table_header,
                this
        )

        val monthFirstView = header.findViewById<TextView>(R.id.headerMonthFirst)!!
        val monthFollowingView = header.findViewById<TextView>(R.id.headerMonthFollowing)!!

        monthFirstView.text = headerMonthFirst
        monthFollowingView.text = headerMonthFollowing
    }

    /**
     * Attached directly to the table, like the header.
     */
    private fun addDivider() {
        inflate(
                context,
                R.layout.payment_plan_table_divider,
                this
        )
    }
}
