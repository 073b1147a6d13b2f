/*
 * Plain data holder for an invoice-style payment: three linked documents, display amounts and
 * labels with accessibility variants, term texts, a price breakdown and a monthly payment plan.
 * Every value, amounts included, is a string, so nothing here parses, adds or formats money.
 */
package se.sj.android.purchase.payment.api;

public class PaymentApiInvoice {
    public Document sekiDocument;
    public Document pdaDocument;
    public Document termsDocument;
    public String amount;
    public String amountAccessibilityLabel;
    public String label;
    public String description;
    public String descriptionAccessibilityLabel;
    public String labelAccessibilityLabel;
    /**
     * Has no default, so it is null unless set.
     */
    public String[] terms;
    public Price price;
    public PaymentPlan paymentPlan;
    public String paymentMethodProductId;

    public static class Document {
        public String url;
        public String label;
    }

    public static class Price {
        public String totalPricePerMonth;
        public String totalPrice;
        public String totalAmountPerMonth;
        public String totalAmount;
        public String monthlyAmount;
        public String invoiceFee;
        public String administrationFee;
        public String monthlyPrice;
    }

    public static class PaymentPlan {
        public String followingMonthsAmountLabel;
        public String firstMonthAmountLabel;
        /**
         * Each row pairs a label with a first-month and a following-months amount. The array has
         * no default, so it may be null.
         */
        public PaymentPlanRow[] rows;
    }

    public static class PaymentPlanRow {
        public String firstMonthAmount;
        public String followingMonthsAmount;
        public String labelAccessibilityLabel;
        public String label;
    }
}
