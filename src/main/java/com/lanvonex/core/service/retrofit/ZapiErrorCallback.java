/*
 * Single-method callback that receives a ZapiException through onError.
 */
package com.lanvonex.core.service.retrofit;

import com.lanvonex.network_util.exceptions.ZapiException;

public interface ZapiErrorCallback {
    void onError(ZapiException exception);
}
