/*
 * Converts a provider's raw result and error types into the shared credential and error models.
 */
package sso

import ssomodel.SsoCredential
import ssomodel.SsoError

interface SsoResultMapper<in Result, in Error> {

    fun mapToResult(result: Result): SsoCredential

    fun mapToError(error: Error): SsoError
}
