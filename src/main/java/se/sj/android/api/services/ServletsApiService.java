package se.sj.android.api.services;

import io.reactivex.Completable;

import se.sj.android.api.parameters.ConfirmationEmailsParameter;

/**
 * An interface to communicate with the "servlets" endpoints.
 */
public interface ServletsApiService {

    /**
     * Sends confirmation mails to the email addresses provided in {@link ConfirmationEmailsParameter}.
     *
     * @param confirmationEmailsParameter Parameters on orderId, receiver and language
     * @return Completable that completes when the request succeeds
     */
    @Deprecated
    Completable sendConfirmationEmails(ConfirmationEmailsParameter confirmationEmailsParameter);
}
