/*
 * Builds an Rx login chain that fetches session info for a token. When the mapped error code is 3,
 * it fetches a login session and then runs the whole login again. When the flag is set, it fetches
 * the session before the chain runs.
 */
package com.lanvonex.core.component.login

import app.network.ZapiErrorMapper
import com.lanvonex.core.service.retrofit.SessionRetrofitService
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.Single

class LoginManager2(
  private val zapiClient: SessionRetrofitService,
  private val zapiExceptionFactory: ZapiErrorMapper
) {

  fun login(token: String, shouldGetSessionInfoExtended: Boolean): Single<ZSessionInfo> {
    val loginSingle = zapiClient.getSessionInfoObservable(token)
        .onErrorResumeNext { throwable ->
          // on error code 3 the session is fetched again and the login is retried
          if (zapiExceptionFactory.toZapiException(throwable).errorCode == 3) {
            // The retry calls login with the same flag, so the extended session fetch also
            // repeats, and each later code-3 error starts another round.
            zapiClient.getLoginSessionObservable().flatMap { login(token, shouldGetSessionInfoExtended) }
          } else {
            throw throwable
          }
        }
    // The session result is discarded; it only has to emit before loginSingle is subscribed.
    return if (shouldGetSessionInfoExtended) {
      zapiClient.getSessionObservable()
          .flatMap { loginSingle }
    } else {
      loginSingle
    }
  }
}
