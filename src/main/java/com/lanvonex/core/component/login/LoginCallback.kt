/*
 * Callback for a login attempt that ends in either success or error.
 */
package com.lanvonex.core.component.login

interface LoginCallback {
    fun onSuccess()
    fun onError()
}
