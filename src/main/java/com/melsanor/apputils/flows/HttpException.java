/*
 * IOException that carries a Retrofit Response; getResponse returns it under the caller's chosen
 * body type.
 */
package com.melsanor.apputils.flows;

import java.io.IOException;

import retrofit2.Response;

public class HttpException extends IOException {

    private final Response mResponse;

    public HttpException(Response response) {
        mResponse = response;
    }

    public <T> Response<T> getResponse() {
        return mResponse;
    }
}
