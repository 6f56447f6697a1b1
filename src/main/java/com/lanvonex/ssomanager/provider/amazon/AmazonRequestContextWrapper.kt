/*
 * Builds an Amazon RequestContext from an Android Context through RequestContext.create;
 * AmazonSsoProvider calls it lazily.
 */
package com.lanvonex.ssomanager.provider.amazon

import android.content.Context

import com.amazon.identity.auth.device.api.workflow.RequestContext

object AmazonRequestContextWrapper {
    fun createRequestContext(context: Context): RequestContext = RequestContext.create(context)
}
