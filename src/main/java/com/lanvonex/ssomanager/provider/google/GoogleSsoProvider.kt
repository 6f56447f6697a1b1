/*
 * Signs a user in through the Google Sign-In client and turns the result into an SsoCredential
 * with a mapper. authenticate registers the provider as an observer of the host activity's
 * lifecycle, builds a client bound to that activity and starts the sign-in screen. It then waits
 * for the first result pushed into the shared resultPublishSubject, checks it in
 * handleActivityResult, and has getToken fetch a token for the last signed-in account with the
 * configured scopes. initialize signs out, using a client built from config.context when
 * authenticate has not yet set signInClient. onDestroy detaches the provider and clears the host's
 * activity.
 */
package com.lanvonex.ssomanager.provider.google

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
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

class GoogleSsoProvider(
    private val config: SsoHost,
    private val googleSignInOptions: GoogleSignInOptions,
    private val scopes: String,
    private val resultPublishSubject: PublishSubject<SsoActivityResult>,
    private val responseMapper: SsoResultMapper<String, Exception>,
) : SsoProvider2, DefaultLifecycleObserver {

    /**
     * Holds the client from the latest authenticate call; other classes can read it, but only this
     * class replaces it.
     */
    var signInClient: GoogleSignInClient? = null
        private set

    override fun initialize(): Completable =
        Completable.create { emitter ->
            // Falls back to a client built from the context when no sign in was started yet
            (signInClient ?: GoogleSignIn.getClient(config.context, googleSignInOptions)).signOut()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) emitter.onComplete()
                    else emitter.onError(SsoException.GoogleSsoException(SsoError(ERROR_GOOGLE_UNABLE_TO_SIGN_OUT, GOOGLE_UNABLE_TO_SIGN_OUT)))
                }
        }

    /**
     * Returns an error Single when config.activity is null. Otherwise the sign-in screen is
     * launched immediately, while the wait for its result starts only when the returned Single is
     * subscribed.
     */
    override fun authenticate(): Single<SsoCredential> {
        return config.activity?.let { activity ->
            activity.lifecycle.addObserver(this)
            initSignInClient(activity)
            launchSignInIntent(activity)
            // A PublishSubject keeps no history, so firstElement sees only a result pushed after
            // subscription. An exception thrown by handleActivityResult inside flatMapSingle ends
            // the Single with that error, and getToken is then skipped.
            resultPublishSubject
                .firstElement()
                .flatMapSingle { result ->
                    handleActivityResult(result)
                    getToken()
                }
        } ?: Single.error(SsoException.GoogleSsoException(SsoError("activity is not passed.", GOOGLE_FRAGMENT_ACTIVITY_IS_NOT_SET)))
    }

    /**
     * Reads the account from the last signed-in state rather than from the activity result, so it
     * relies on handleActivityResult having confirmed the sign-in first. GoogleAuthUtil.getToken
     * is a blocking call.
     */
    fun getToken(): Single<SsoCredential> =
        Single.create { emitter ->
            try {
                val account = GoogleSignIn.getLastSignedInAccount(config.context)
                val accountName = account?.account
                // A null account or account field makes the !! throw, which lands in the catch and
                // is mapped like any other failure.
                val token = GoogleAuthUtil.getToken(config.context, accountName!!, scopes)
                emitter.onSuccess(responseMapper.mapToResult(token))
            } catch (e: Exception) {
                val error = responseMapper.mapToError(e)
                emitter.onError(SsoException.GoogleSsoException(error))
            }
        }

    /**
     * With config.activity cleared, later authenticate calls fail with the activity-not-set error
     * until the host supplies a new activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        config.activity?.lifecycle?.removeObserver(this)
        config.activity = null
        super.onDestroy(owner)
    }

    /**
     * Replaces any earlier client with one bound to this activity; launchSignInIntent reads
     * signInIntent from this client, so it must run first.
     */
    private fun initSignInClient(activity: Activity) {
        signInClient = GoogleSignIn.getClient(activity, googleSignInOptions)
        signInClient?.silentSignIn()
    }

    private fun launchSignInIntent(activity: Activity) {
        activity.startActivityForResult(signInClient?.signInIntent, RC_SIGN_IN)
    }

    /**
     * Validates by throwing and returns nothing: a result code other than RESULT_OK, an
     * unsuccessful task or a missing account each end as a GoogleSsoException. An ApiException, or
     * the NullPointerException from the !!, is converted by responseMapper.
     */
    fun handleActivityResult(zActivityResult: SsoActivityResult) {
        if (zActivityResult.resultCode != Activity.RESULT_OK) {
            throw SsoException.GoogleSsoException(SsoError("User canceled sign in", GOOGLE_UNABLE_TO_SIGN_OUT))
        }
        val task = GoogleSignIn.getSignedInAccountFromIntent(zActivityResult.data)
        if (!task.isSuccessful) {
            throw SsoException.GoogleSsoException(SsoError("Unable to get google account", GOOGLE_UNABLE_TO_GET_ACCOUNT))
        }
        try {
            val account = task.getResult(ApiException::class.java)
            account?.account!!
        } catch (e: Exception) {
            throw SsoException.GoogleSsoException(responseMapper.mapToError(e))
        }
    }

    companion object {
        private const val RC_SIGN_IN = 54648
        private const val GOOGLE_UNABLE_TO_SIGN_OUT = "GOOGLE_UNABLE_TO_SIGN_OUT"
        private const val ERROR_GOOGLE_UNABLE_TO_SIGN_OUT = "Unable to sign out"
        private const val GOOGLE_FRAGMENT_ACTIVITY_IS_NOT_SET = "GOOGLE_FRAGMENT_ACTIVITY_IS_NOT_SET"
        private const val GOOGLE_UNABLE_TO_GET_ACCOUNT = "GOOGLE_UNABLE_TO_GET_ACCOUNT"
    }
}
