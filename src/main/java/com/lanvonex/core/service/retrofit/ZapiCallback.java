package com.lanvonex.core.service.retrofit;

import com.lanvonex.network_util.exceptions.ZapiException;

/**
 * Receives the result of a request made by {@link com.lanvonex.core.service.retrofit.SessionRetrofitService}.
 */
public interface ZapiCallback<T> {

    void onError(ZapiException ex);

    void onSuccess(T result);

}
