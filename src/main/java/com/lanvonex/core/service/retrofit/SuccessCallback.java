/*
 * Single-method callback that receives a successful response of type T.
 */
package com.lanvonex.core.service.retrofit;

public interface SuccessCallback<T> {
    void onSuccess(T response);
}
