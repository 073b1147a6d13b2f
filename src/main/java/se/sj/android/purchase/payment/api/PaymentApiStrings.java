/*
 * Plain holder of display texts for a payment page, such as the title, email section, pay button,
 * terms and error message. Every field is a public String with no default, so any missing text
 * stays null.
 */
package se.sj.android.purchase.payment.api;

public class PaymentApiStrings {
    public String pageTitle;
    public String sectionEmailHeader;
    public String sectionEmailInputPlaceholder;
    public String emailHeaderInstalmment;
    public String emailHeaderInvoiceLong;
    public String readMore;
    public String readLess;
    public String buttonPay;
    public String invoiceOptionsHeader;
    public String invoicePaymentDescription;
    public String sectionTermsTitle;
    public String sectionTermsDescription;
    public String errorInvalidEmail;
    public String installmentTermsApproval;
    public String sectionTermsMobiltBankID;
    public String invoiceMobileBankId;
    public String installmentMobileBankId;
}
