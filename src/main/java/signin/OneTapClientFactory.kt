package signin

import android.content.Context
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient

/** Creates the Google Identity client that runs the One Tap sign in. */
object OneTapClientFactory {
    fun create(context: Context): SignInClient = Identity.getSignInClient(context)
}
