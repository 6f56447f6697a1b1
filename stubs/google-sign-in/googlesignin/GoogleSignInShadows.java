// A local stand-in for Google sign-in on the test device: Robolectric shadows that hand the SDK calls needing Play services to GoogleSignInStandIn.
package googlesignin;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The shadows a test names in its Robolectric config to put the stand-in on the device. */
public final class GoogleSignInShadows {
    private GoogleSignInShadows() {
    }

    /** The device has Play services (the stand-in). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Google Sign-In's intent opens the stand-in's account picker. */
    @Implements(GoogleSignInClient.class)
    public static class SignIn {
        @Implementation
        protected Intent getSignInIntent() {
            return new Intent(RuntimeEnvironment.getApplication(), GoogleAccountPickerActivity.class);
        }
    }

    /**
     * The last signed-in account, as the account picker kept it (Google Sign-In's own picker also refreshes the SDK's
     * in-memory copy, which the stand-in cannot reach).
     */
    @Implements(GoogleSignIn.class)
    public static class LastAccount {
        @Implementation
        protected static GoogleSignInAccount getLastSignedInAccount(Context context) {
            return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
        }
    }

    /** Play services' token service: Google's token for a signed-in account it knows. */
    @Implements(GoogleAuthUtil.class)
    public static class Tokens {
        @Implementation
        protected static String getToken(Context context, Account account, String scope) throws GoogleAuthException {
            String token = GoogleSignInStandIn.token(account, scope);
            if (token == null) {
                throw new GoogleAuthException("BadAuthentication");
            }
            return token;
        }
    }

    /** The Identity client's One Tap sheet is the stand-in's. */
    @Implements(Identity.class)
    public static class OneTap {
        @Implementation
        protected static SignInClient getSignInClient(Context context) {
            SignInClient sdk = Shadow.directlyOn(Identity.class, "getSignInClient", ClassParameter.from(Context.class, context));
            return new OneTapSignInClient(context, sdk);
        }
    }
}
