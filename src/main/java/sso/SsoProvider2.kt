/*
 * SSO provider contract made of a Completable setup step and a Single that yields a credential.
 */
package sso

import io.reactivex.Completable
import io.reactivex.Single
import ssomodel.SsoCredential

interface SsoProvider2 {

    fun initialize(): Completable

    fun authenticate(): Single<SsoCredential>
}
