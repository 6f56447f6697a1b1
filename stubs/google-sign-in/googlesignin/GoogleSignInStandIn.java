// A local stand-in for Google sign-in on the test device (Play services' account picker, token service and One Tap): the result a test sets, else the user's cancel.
package googlesignin;

import android.accounts.Account;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What Google's side of the sign-in answers: the account the user picks and the token Google issues for it, as a
 * test's own call sets them ({@link #signInAs}); without one, the user cancels. The shadows of this folder hand the
 * Google Sign-In and One Tap SDK calls that need Play services to it.
 */
public final class GoogleSignInStandIn {
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static volatile String pickedAccount;

    private GoogleSignInStandIn() {
    }

    /** The user picks this Google account, for which Google issues this token. */
    public static void signInAs(String email, String token) {
        tokens.put(email, token);
        pickedAccount = email;
    }

    /** The user cancels the next sign-in; Google knows no account. */
    public static void reset() {
        tokens.clear();
        pickedAccount = null;
    }

    /** The account the user picks, null when the user cancels. */
    static Account pickedAccount() {
        String email = pickedAccount;
        return email == null ? null : new Account(email, "com.google");
    }

    /** The token Google issues for the account and scope, null for an account it does not know. */
    static String token(Account account, String scope) {
        return account == null || scope == null || !scope.startsWith("oauth2:") ? null : tokens.get(account.name);
    }
}
