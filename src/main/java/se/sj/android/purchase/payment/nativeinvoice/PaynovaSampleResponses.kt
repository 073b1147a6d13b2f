/*
 * Holds four JSON documents as compile-time string constants in one object, with no logic or
 * state. Two are arrays of payment options: one invoice and three instalment plans, one array in
 * English and one in Swedish, with identical ids and amounts. The other two are flat objects of
 * interface texts keyed by name, again one per language. Nothing here parses the text, so whatever
 * reads these constants decides how they map to models. Each pair shares its keys and numbers and
 * differs only in wording.
 */
package se.sj.android.purchase.payment.nativeinvoice

/**
 * Being an object, the constants are reached as PaynovaSampleResponses.NAME without an instance.
 * Because each is a const val, the compiler copies the text into every use site, so callers must
 * be recompiled after a change. Each value is a raw string, which keeps line breaks and
 * indentation literally and does no escape handling. Raw strings still expand templates, though: a
 * dollar sign followed by a name or brace inside the JSON would be substituted, so a literal one
 * must be written as ${'$'}. The indentation needs no trimming, since JSON ignores whitespace
 * between tokens.
 */
object PaynovaSampleResponses {
    /**
     * English payment options, as a JSON array of four products ordered by plan length (ids 140,
     * 142, 141, 143) rather than by id. Only the Invoice entry lacks paymentPlan, sekiDocument,
     * pdaDocument, totalPricePerMonth, monthlyPrice and administrationFee, and every Setup fee row
     * lacks followingMonthsAmount, so a parser must allow those to be absent. Formatted strings
     * such as "7 509:-" sit beside integer amounts. Each plan splits the same 22440: for 3 months,
     * 7480 + 29 = 7509, the first month adds 95 for 7604, and 7604 + 2 × 7509 = 22622, the
     * totalAmount.
     */
    const val PAYNOVA_INVOICE_SAMPLE_ENGLISH = """[
  {
    "paymentMethodProductId": 140,
    "paymentMethodProductType": "Invoice",
    "label": "Invoice",
    "labelAccessibilityLabel": "Invoice",
    "amount": "22 440:-",
    "amountAccessibilityLabel": "22 440:-",
    "description": "Invoice fee 0:-. The invoice will be sent as a PDF to your email address.",
    "descriptionAccessibilityLabel": "Invoice fee 0:-. The invoice will be sent as a PDF to your email address.",
    "terms": [
      "A credit rating may be checked when you complete the purchase.",
      "The invoice will be sent to the email address that you enter and must be paid within 14 days",
      "In the case of non-payment, a reminder will be sent to your registered address. "
    ],
    "price": {
      "totalPrice": "22 440:-",
      "invoiceFee": "0:-",
      "monthlyAmount": 22440,
      "totalAmount": 22440,
      "totalAmountPerMonth": 22440
    },
    "termsDocument": {
      "label": "Show terms and conditions",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/villkor_faktura.pdf"
    }
  },
  {
    "paymentMethodProductId": 142,
    "paymentMethodProductType": "Installment",
    "label": "Partial payment 3 months",
    "labelAccessibilityLabel": "Partial payment 3 months",
    "amount": "7 509:-/month",
    "amountAccessibilityLabel": "7 509:- per month",
    "description": "Invoice fee 29:-/month included. A setup fee of 95:- will be added to the first invoice.",
    "descriptionAccessibilityLabel": "Invoice fee 29:- per month included. A setup fee of 95:- will be added to the first invoice.",
    "terms": [
      "A credit rating may be checked when you complete the purchase.",
      "Invoices will be sent monthly to your registered address.",
      "The invoice must be paid within 30."
    ],
    "price": {
      "totalPrice": "22 622:-",
      "totalPricePerMonth": "7 509:-",
      "monthlyPrice": "7 480:-",
      "invoiceFee": "29:-",
      "administrationFee": "95:-",
      "monthlyAmount": 7480,
      "totalAmount": 22622,
      "totalAmountPerMonth": 7509
    },
    "paymentPlan": {
      "firstMonthAmountLabel": "Month 1",
      "followingMonthsAmountLabel": "Month 2-3",
      "followingMonthsAmountLabelAccessibilityLabel": "Month 2 to 3",
      "rows": [
        {
          "label": "Monthly amount",
          "labelAccessibilityLabel": "Monthly amount",
          "firstMonthAmount": "7 480:-",
          "followingMonthsAmount": "7 480:-"
        },
        {
          "label": "Invoice fee",
          "labelAccessibilityLabel": "Invoice fee",
          "firstMonthAmount": "29:-",
          "followingMonthsAmount": "29:-"
        },
        {
          "label": "Setup fee",
          "labelAccessibilityLabel": "Setup fee",
          "firstMonthAmount": "95:-"
        },
        {
          "label": "Total amount/month",
          "labelAccessibilityLabel": "Total amount per month",
          "firstMonthAmount": "7 604:-",
          "followingMonthsAmount": "7 509:-"
        }
      ]
    },
    "sekiDocument": {
      "label": "Standard European Consumer Credit Information form",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/standardiserad_europeisk_konsumentkreditinformation.pdf"
    },
    "termsDocument": {
      "label": "Show terms and conditions",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/villkor_delbetalning.pdf"
    },
    "pdaDocument": {
      "label": "Our privacy policy",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/personuppgiftsbehandling.pdf"
    }
  },
  {
    "paymentMethodProductId": 141,
    "paymentMethodProductType": "Installment",
    "label": "Partial payment 6 months",
    "labelAccessibilityLabel": "Partial payment 6 months",
    "amount": "3 769:-/month",
    "amountAccessibilityLabel": "3 769:- per month",
    "description": "Invoice fee 29:-/month included. A setup fee of 195:- will be added to the first invoice.",
    "descriptionAccessibilityLabel": "Invoice fee 29:- per month included. A setup fee of 195:- will be added to the first invoice.",
    "terms": [
      "A credit rating may be checked when you complete the purchase.",
      "Invoices will be sent monthly to your registered address.",
      "The invoice must be paid within 30."
    ],
    "price": {
      "totalPrice": "22 809:-",
      "totalPricePerMonth": "3 769:-",
      "monthlyPrice": "3 740:-",
      "invoiceFee": "29:-",
      "administrationFee": "195:-",
      "monthlyAmount": 3740,
      "totalAmount": 22809,
      "totalAmountPerMonth": 3769
    },
    "paymentPlan": {
      "firstMonthAmountLabel": "Month 1",
      "followingMonthsAmountLabel": "Month 2-6",
      "followingMonthsAmountLabelAccessibilityLabel": "Month 2 to 6",
      "rows": [
        {
          "label": "Monthly amount",
          "labelAccessibilityLabel": "Monthly amount",
          "firstMonthAmount": "3 740:-",
          "followingMonthsAmount": "3 740:-"
        },
        {
          "label": "Invoice fee",
          "labelAccessibilityLabel": "Invoice fee",
          "firstMonthAmount": "29:-",
          "followingMonthsAmount": "29:-"
        },
        {
          "label": "Setup fee",
          "labelAccessibilityLabel": "Setup fee",
          "firstMonthAmount": "195:-"
        },
        {
          "label": "Total amount/month",
          "labelAccessibilityLabel": "Total amount per month",
          "firstMonthAmount": "3 964:-",
          "followingMonthsAmount": "3 769:-"
        }
      ]
    },
    "sekiDocument": {
      "label": "Standard European Consumer Credit Information form",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/standardiserad_europeisk_konsumentkreditinformation.pdf"
    },
    "termsDocument": {
      "label": "Show terms and conditions",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/villkor_delbetalning.pdf"
    },
    "pdaDocument": {
      "label": "Our privacy policy",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/personuppgiftsbehandling.pdf"
    }
  },
  {
    "paymentMethodProductId": 143,
    "paymentMethodProductType": "Installment",
    "label": "Partial payment 12 months",
    "labelAccessibilityLabel": "Partial payment 12 months",
    "amount": "1 899:-/month",
    "amountAccessibilityLabel": "1 899:- per month",
    "description": "Invoice fee 29:-/month included. A setup fee of 295:- will be added to the first invoice.",
    "descriptionAccessibilityLabel": "Invoice fee 29:- per month included. A setup fee of 295:- will be added to the first invoice.",
    "terms": [
      "A credit rating may be checked when you complete the purchase.",
      "Invoices will be sent monthly to your registered address.",
      "The invoice must be paid within 30."
    ],
    "price": {
      "totalPrice": "23 083:-",
      "totalPricePerMonth": "1 899:-",
      "monthlyPrice": "1 870:-",
      "invoiceFee": "29:-",
      "administrationFee": "295:-",
      "monthlyAmount": 1870,
      "totalAmount": 23083,
      "totalAmountPerMonth": 1899
    },
    "paymentPlan": {
      "firstMonthAmountLabel": "Month 1",
      "followingMonthsAmountLabel": "Month 2-12",
      "followingMonthsAmountLabelAccessibilityLabel": "Month 2 to 12",
      "rows": [
        {
          "label": "Monthly amount",
          "labelAccessibilityLabel": "Monthly amount",
          "firstMonthAmount": "1 870:-",
          "followingMonthsAmount": "1 870:-"
        },
        {
          "label": "Invoice fee",
          "labelAccessibilityLabel": "Invoice fee",
          "firstMonthAmount": "29:-",
          "followingMonthsAmount": "29:-"
        },
        {
          "label": "Setup fee",
          "labelAccessibilityLabel": "Setup fee",
          "firstMonthAmount": "295:-"
        },
        {
          "label": "Total amount/month",
          "labelAccessibilityLabel": "Total amount per month",
          "firstMonthAmount": "2 194:-",
          "followingMonthsAmount": "1 899:-"
        }
      ]
    },
    "sekiDocument": {
      "label": "Standard European Consumer Credit Information form",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/standardiserad_europeisk_konsumentkreditinformation.pdf"
    },
    "termsDocument": {
      "label": "Show terms and conditions",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/villkor_delbetalning.pdf"
    },
    "pdaDocument": {
      "label": "Our privacy policy",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/personuppgiftsbehandling.pdf"
    }
  }
]"""

    /**
     * Swedish counterpart of the array above, with the same four ids in the same order, the same
     * integers, formatted amounts and document URLs. Only the labels, descriptions, terms and
     * document labels are translated. The 6-month plan checks out as 3740 + 29 = 3769 per month,
     * with a first month of 3740 + 29 + 195 = 3964 and a total of 3964 + 5 × 3769 = 22809. The
     * 12-month plan gives 1870 + 29 = 1899, a first month of 2194 and 2194 + 11 × 1899 = 23083.
     * The Invoice entry keeps all three totals at 22440, since its invoiceFee is 0:- and it has no
     * setup fee or plan.
     */
    const val PAYNOVA_INVOICE_SAMPLE_SWEDISH = """[
  {
    "paymentMethodProductId": 140,
    "paymentMethodProductType": "Invoice",
    "label": "Faktura",
    "labelAccessibilityLabel": "Faktura",
    "amount": "22 440:-",
    "amountAccessibilityLabel": "22 440:-",
    "description": "Fakturaavgift 0:-. Fakturan skickas via e-post.",
    "descriptionAccessibilityLabel": "Fakturaavgift 0:-. Fakturan skickas via e-post.",
    "terms": [
      "Kreditbedömning sker när du slutför köpet.",
      "Fakturan skickas till den e-postadress du anger och ska betalas inom 14 dagar.",
      "Vid utebliven betalning skickas en påminnelse till din folkbokföringsadress."
    ],
    "price": {
      "totalPrice": "22 440:-",
      "invoiceFee": "0:-",
      "monthlyAmount": 22440,
      "totalAmount": 22440,
      "totalAmountPerMonth": 22440
    },
    "termsDocument": {
      "label": "Visa villkor",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/villkor_faktura.pdf"
    }
  },
  {
    "paymentMethodProductId": 142,
    "paymentMethodProductType": "Installment",
    "label": "Delbetala 3 mån",
    "labelAccessibilityLabel": "Delbetala 3 månader",
    "amount": "7 509:-/mån",
    "amountAccessibilityLabel": "7 509:- per månad",
    "description": "Fakturaavgift 29:- ingår. Uppläggningsavgift på 95:- tillkommer på första fakturan.",
    "descriptionAccessibilityLabel": "Fakturaavgift 29:- ingår. Uppläggningsavgift på 95:- tillkommer på första fakturan.",
    "terms": [
      "Kreditbedömning kan ske när du slutför köpet.",
      "Fakturorna kommer att skickas till din folkbokföringsadress månadsvis.",
      "Betalning av fakturan ska ske inom 30 dagar efter fakturadatumet."
    ],
    "price": {
      "totalPrice": "22 622:-",
      "totalPricePerMonth": "7 509:-",
      "monthlyPrice": "7 480:-",
      "invoiceFee": "29:-",
      "administrationFee": "95:-",
      "monthlyAmount": 7480,
      "totalAmount": 22622,
      "totalAmountPerMonth": 7509
    },
    "paymentPlan": {
      "firstMonthAmountLabel": "Månad 1",
      "followingMonthsAmountLabel": "Månad 2-3",
      "followingMonthsAmountLabelAccessibilityLabel": "Månad 2 till 3",
      "rows": [
        {
          "label": "Månadsbelopp",
          "labelAccessibilityLabel": "Månadsbelopp",
          "firstMonthAmount": "7 480:-",
          "followingMonthsAmount": "7 480:-"
        },
        {
          "label": "Fakturaavgift",
          "labelAccessibilityLabel": "Fakturaavgift",
          "firstMonthAmount": "29:-",
          "followingMonthsAmount": "29:-"
        },
        {
          "label": "Uppläggningsavgift",
          "labelAccessibilityLabel": "Uppläggningsavgift",
          "firstMonthAmount": "95:-"
        },
        {
          "label": "Totalbelopp/månad",
          "labelAccessibilityLabel": "Totalbelopp per månad",
          "firstMonthAmount": "7 604:-",
          "followingMonthsAmount": "7 509:-"
        }
      ]
    },
    "sekiDocument": {
      "label": "Standardiserad Europeisk Konsumentkreditinformation",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/standardiserad_europeisk_konsumentkreditinformation.pdf"
    },
    "termsDocument": {
      "label": "Visa villkor",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/villkor_delbetalning.pdf"
    },
    "pdaDocument": {
      "label": "Information om hur personuppgifter hanteras",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/personuppgiftsbehandling.pdf"
    }
  },
  {
    "paymentMethodProductId": 141,
    "paymentMethodProductType": "Installment",
    "label": "Delbetala 6 mån",
    "labelAccessibilityLabel": "Delbetala 6 månader",
    "amount": "3 769:-/mån",
    "amountAccessibilityLabel": "3 769:- per månad",
    "description": "Fakturaavgift 29:- ingår. Uppläggningsavgift på 195:- tillkommer på första fakturan.",
    "descriptionAccessibilityLabel": "Fakturaavgift 29:- ingår. Uppläggningsavgift på 195:- tillkommer på första fakturan.",
    "terms": [
      "Kreditbedömning kan ske när du slutför köpet.",
      "Fakturorna kommer att skickas till din folkbokföringsadress månadsvis.",
      "Betalning av fakturan ska ske inom 30 dagar efter fakturadatumet."
    ],
    "price": {
      "totalPrice": "22 809:-",
      "totalPricePerMonth": "3 769:-",
      "monthlyPrice": "3 740:-",
      "invoiceFee": "29:-",
      "administrationFee": "195:-",
      "monthlyAmount": 3740,
      "totalAmount": 22809,
      "totalAmountPerMonth": 3769
    },
    "paymentPlan": {
      "firstMonthAmountLabel": "Månad 1",
      "followingMonthsAmountLabel": "Månad 2-6",
      "followingMonthsAmountLabelAccessibilityLabel": "Månad 2 till 6",
      "rows": [
        {
          "label": "Månadsbelopp",
          "labelAccessibilityLabel": "Månadsbelopp",
          "firstMonthAmount": "3 740:-",
          "followingMonthsAmount": "3 740:-"
        },
        {
          "label": "Fakturaavgift",
          "labelAccessibilityLabel": "Fakturaavgift",
          "firstMonthAmount": "29:-",
          "followingMonthsAmount": "29:-"
        },
        {
          "label": "Uppläggningsavgift",
          "labelAccessibilityLabel": "Uppläggningsavgift",
          "firstMonthAmount": "195:-"
        },
        {
          "label": "Totalbelopp/månad",
          "labelAccessibilityLabel": "Totalbelopp per månad",
          "firstMonthAmount": "3 964:-",
          "followingMonthsAmount": "3 769:-"
        }
      ]
    },
    "sekiDocument": {
      "label": "Standardiserad Europeisk Konsumentkreditinformation",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/standardiserad_europeisk_konsumentkreditinformation.pdf"
    },
    "termsDocument": {
      "label": "Visa villkor",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/villkor_delbetalning.pdf"
    },
    "pdaDocument": {
      "label": "Information om hur personuppgifter hanteras",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/personuppgiftsbehandling.pdf"
    }
  },
  {
    "paymentMethodProductId": 143,
    "paymentMethodProductType": "Installment",
    "label": "Delbetala 12 mån",
    "labelAccessibilityLabel": "Delbetala 12 månader",
    "amount": "1 899:-/mån",
    "amountAccessibilityLabel": "1 899:- per månad",
    "description": "Fakturaavgift 29:- ingår. Uppläggningsavgift på 295:- tillkommer på första fakturan.",
    "descriptionAccessibilityLabel": "Fakturaavgift 29:- ingår. Uppläggningsavgift på 295:- tillkommer på första fakturan.",
    "terms": [
      "Kreditbedömning kan ske när du slutför köpet.",
      "Fakturorna kommer att skickas till din folkbokföringsadress månadsvis.",
      "Betalning av fakturan ska ske inom 30 dagar efter fakturadatumet."
    ],
    "price": {
      "totalPrice": "23 083:-",
      "totalPricePerMonth": "1 899:-",
      "monthlyPrice": "1 870:-",
      "invoiceFee": "29:-",
      "administrationFee": "295:-",
      "monthlyAmount": 1870,
      "totalAmount": 23083,
      "totalAmountPerMonth": 1899
    },
    "paymentPlan": {
      "firstMonthAmountLabel": "Månad 1",
      "followingMonthsAmountLabel": "Månad 2-12",
      "followingMonthsAmountLabelAccessibilityLabel": "Månad 2 till 12",
      "rows": [
        {
          "label": "Månadsbelopp",
          "labelAccessibilityLabel": "Månadsbelopp",
          "firstMonthAmount": "1 870:-",
          "followingMonthsAmount": "1 870:-"
        },
        {
          "label": "Fakturaavgift",
          "labelAccessibilityLabel": "Fakturaavgift",
          "firstMonthAmount": "29:-",
          "followingMonthsAmount": "29:-"
        },
        {
          "label": "Uppläggningsavgift",
          "labelAccessibilityLabel": "Uppläggningsavgift",
          "firstMonthAmount": "295:-"
        },
        {
          "label": "Totalbelopp/månad",
          "labelAccessibilityLabel": "Totalbelopp per månad",
          "firstMonthAmount": "2 194:-",
          "followingMonthsAmount": "1 899:-"
        }
      ]
    },
    "sekiDocument": {
      "label": "Standardiserad Europeisk Konsumentkreditinformation",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/standardiserad_europeisk_konsumentkreditinformation.pdf"
    },
    "termsDocument": {
      "label": "Visa villkor",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/villkor_delbetalning.pdf"
    },
    "pdaDocument": {
      "label": "Information om hur personuppgifter hanteras",
      "url": "https://invoices.example/Content/documents/legal/brand/sv_se/personuppgiftsbehandling.pdf"
    }
  }
]"""

    /**
     * English interface texts as one flat JSON object of eleven string values, looked up by key
     * rather than by position, so a reader must match each key name exactly. The values cover the
     * email field headers, the placeholder and the validation message, the pay button, the Mobile
     * BankID notices for invoice and instalment, the terms approval and the read more/less toggle.
     * None of the values contains a placeholder, so nothing is meant to be substituted into them.
     */
    const val PAYNOVA_STRINGS_SAMPLE_ENGLISH = """{
  "emailHeaderInvoiceShort": "Email",
  "emailHeaderInvoiceLong": "Email for mailing of invoice",
  "emailHeaderInstalmment": "Email",
  "emailInputPlaceholder": "namn@email.com",
  "buttonPay": "Complete purchase",
  "errorInvalidEmail": "Email is required",
  "invoiceMobileBankId": "By completing the purchase and approving the purchase with Mobile BankID you agree to the terms and conditions",
  "installmentMobileBankId": "You need to verify your identity via Mobile BankID",
  "installmentTermsApproval": "I accept terms and conditions",
  "readMore": "Read more",
  "readLess": "Read less"
}"""

    /**
     * Swedish interface texts with the same eleven keys in the same order as the English object
     * and translated values, so either object fills the same fields.
     */
    const val PAYNOVA_STRINGS_SAMPLE_SWEDISH = """{
  "emailHeaderInvoiceShort": "E-postadress",
  "emailHeaderInvoiceLong": "Skicka min faktura till",
  "emailHeaderInstalmment": "E-postadress",
  "emailInputPlaceholder": "namn@email.se",
  "buttonPay": "Slutför köp",
  "errorInvalidEmail": "En giltig e-postadress krävs",
  "invoiceMobileBankId": "Genom att slutföra köpet och legitimera dig med Mobilt BankID godkänner du villkoren",
  "installmentMobileBankId": "Du behöver legitimera dig med Mobilt BankID.",
  "installmentTermsApproval": "Jag godkänner villkoren",
  "readMore": "Läs mer",
  "readLess": "Läs mindre"
}"""
}
