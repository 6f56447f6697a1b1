/*
 * Runs Google One Tap sign-in and keeps the outcome as a cached SsoCredential. authenticate asks
 * signInClient to begin a sign-in and launches the returned pending intent from the host activity.
 * It then waits for whichever comes first: a result on the shared resultPublishSubject or a
 * failure on a subject local to that call. handleActivityResult maps the returned credential with
 * either the ID-token mapper or the password mapper, and getToken returns that cached value.
 * initialize signs out and clears the cache, and onDestroy detaches the provider and clears the
 * host's activity.
 */
package com.lanvonex.ssomanager.provider.google.onetap

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.lanvonex.ssomanager.SsoHost
import com.lanvonex.ssomanager.provider.SsoException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import sso.SsoActivityResult
import sso.SsoProvider2
import sso.SsoResultMapper
import ssomodel.SsoCredential
import ssomodel.SsoError

@Suppress("TooManyFunctions")
public class GoogleOneTapSsoProvider(
    private val config: SsoHost,
    private val signInClient: SignInClient,
    private val beginSignInRequest: BeginSignInRequest,
    private val tokenResponseMapper: SsoResultMapper<String, Exception>,
    private val credentialsResponseMapper: SsoResultMapper<Pair<String, String>, Exception>,
    private val resultPublishSubject: PublishSubject<SsoActivityResult>,
) : SsoProvider2, DefaultLifecycleObserver {
    /**
     * Public and mutable; handleActivityResult sets it, a successful initialize clears it, and
     * getToken reads it.
     */
    var cachedCredential: SsoCredential? = null

    /**
     * A failed sign-out leaves cachedCredential untouched and ends with GoogleOneTapSsoException;
     * only a successful sign-out clears the cache.
     */
    override fun initialize(): Completable =
        Completable.create { emitter ->
            signInClient
                .signOut()
                .addOnCompleteListener { task ->
                    task
                        .takeIf { !it.isSuccessful }
                        ?.let {
                            emitter.onError(
                                SsoException.GoogleOneTapSsoException(
                                    SsoError(ERROR_GOOGLE_ONE_TAP_UNABLE_TO_SIGN_OUT, GOOGLE_ONE_TAP_UNABLE_TO_SIGN_OUT),
                                ),
                            )
                        }
                        ?: run {
                            cachedCredential = null
                            emitter.onComplete()
                        }
                }
        }

    override fun authenticate(): Single<SsoCredential> {
        return config.activity?.let { activity ->
            activity.lifecycle.addObserver(this)
            // Created fresh for each call, so a beginSignIn failure reaches only this call's
            // chain. A PublishSubject passes its error even to a later subscriber, so the Single
            // fails with the raw exception, not a wrapped SsoException.
            val beginSignInFailure = PublishSubject.create<SsoActivityResult>()
            // The intent is started from config.activity as it is when the task succeeds, not from
            // the captured activity, so nothing is launched if onDestroy has cleared it in the
            // meantime.
            signInClient.beginSignIn(beginSignInRequest).addOnSuccessListener { result ->
                config.activity?.startIntentSenderForResult(result.pendingIntent.intentSender, RC_ONE_TAP, null, 0, 0, 0, null)
            }.addOnFailureListener { e -> beginSignInFailure.onError(e) }
            // Whichever subject emits first decides the outcome. An exception from
            // handleActivityResult becomes the Single's error and getToken is skipped; activity
            // results pushed before subscription are not seen.
            resultPublishSubject
                .mergeWith(beginSignInFailure)
                .firstElement()
                .flatMapSingle { result ->
                    handleActivityResult(result)
                    getToken()
                }
        } ?: Single.error(
            SsoException.GoogleOneTapSsoException(
                SsoError("activity is not passed.", GOOGLE_FRAGMENT_ACTIVITY_IS_NOT_SET),
            ),
        )
    }

    /**
     * Does no network work; it only reports the value cached by handleActivityResult, or a
     * not-signed-in error when nothing is cached.
     */
    fun getToken(): Single<SsoCredential> =
        Single.create { emitter ->
            cachedCredential
                ?.let { emitter.onSuccess(it) }
                ?: run {
                    emitter.onError(
                        SsoException.GoogleOneTapSsoException(
                            SsoError("User need to sign in first", GOOGLE_ONE_TAP_USER_DID_NOT_SIGNIN),
                        ),
                    )
                }
        }

    /**
     * With config.activity cleared, authenticate fails with the activity-not-set error until the
     * host supplies a new activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        config.activity?.lifecycle?.removeObserver(this)
        config.activity = null
        super.onDestroy(owner)
    }

    fun handleActivityResult(zActivityResult: SsoActivityResult) {
        if (zActivityResult.resultCode != Activity.RESULT_OK) {
            throw SsoException.GoogleOneTapSsoException(
                SsoError("User canceled sign in", GOOGLE_ONE_TAP_USER_CANCELED_SIGN_IN),
            )
        }
        // Not wrapped in a try, so an exception thrown while reading the intent leaves this method
        // unmapped.
        val oneTapCredential = signInClient.getSignInCredentialFromIntent(zActivityResult.data)
        val idToken = oneTapCredential.googleIdToken
        val password = oneTapCredential.password
        val userName = oneTapCredential.id
        // The ID token takes precedence: a credential carrying both a token and a password is
        // mapped by tokenResponseMapper. The password pair is used only when both the password and
        // the id are present, and it is passed in the order (password, userName).
        when {
            idToken != null -> {
                cachedCredential = tokenResponseMapper.mapToResult(idToken)
            }
            password != null && userName != null -> {
                cachedCredential = credentialsResponseMapper.mapToResult(
                    Pair(
                        password,
                        userName,
                    ),
                )
            }
            else -> {
                // The cachedCredential from an earlier sign-in stays as it was, but the thrown
                // error stops authenticate before getToken could return it.
                throw SsoException.GoogleOneTapSsoException(
                    SsoError(
                        "Unable to get token or credentials",
                        GOOGLE_ONE_TAP_UNABLE_TO_GET_TOKEN,
                    ),
                )
            }
        }
    }

    companion object {
        private const val RC_ONE_TAP = 10516
        private const val GOOGLE_ONE_TAP_UNABLE_TO_SIGN_OUT = "GOOGLE_ONE_TAP_UNABLE_TO_SIGN_OUT"
        private const val ERROR_GOOGLE_ONE_TAP_UNABLE_TO_SIGN_OUT = "Unable to sign out"
        private const val GOOGLE_FRAGMENT_ACTIVITY_IS_NOT_SET = "GOOGLE_FRAGMENT_ACTIVITY_IS_NOT_SET"
        private const val GOOGLE_ONE_TAP_USER_CANCELED_SIGN_IN = "GOOGLE_ONE_TAP_USER_CANCELED_SIGN_IN"
        private const val GOOGLE_ONE_TAP_UNABLE_TO_GET_TOKEN = "GOOGLE_ONE_TAP_UNABLE_TO_GET_TOKEN"
        private const val GOOGLE_ONE_TAP_USER_DID_NOT_SIGNIN = "GOOGLE_ONE_TAP_USER_DID_NOT_SIGNIN"
    }
}
