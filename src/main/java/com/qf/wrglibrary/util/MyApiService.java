/*
 * Retrofit interface with one GET call whose full address is supplied at call time, giving the
 * body as an Observable of String.
 */
package com.qf.wrglibrary.util;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

interface MyApiService {

    @GET
    Observable<String> getJSON(@Url String url);
}
