/*
 * Callback contract for reporting a login error message or a cancellation.
 */
package com.lanvonex.mobile.components.login;

public interface LoginCallbacks {

    void onError(final String error);

    void onCancel();
}
