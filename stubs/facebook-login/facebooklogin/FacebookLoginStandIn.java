// A local stand-in for Facebook Login on the test device (the Facebook app or its login page): the result a test sets, else the user's cancel.
package facebooklogin;

/**
 * What Facebook's side of the login answers: the user who logs in and the access token Facebook issues, as a test's
 * own call sets them ({@link #logInAs}); without one, the user cancels. {@link FacebookLoginShadows} hands the
 * Facebook SDK calls that need Facebook's app or server to it.
 */
public final class FacebookLoginStandIn {
    private static volatile String userId;
    private static volatile String token;

    private FacebookLoginStandIn() {
    }

    /** The user logs in as this Facebook user, for whom Facebook issues this access token. */
    public static void logInAs(String facebookUserId, String accessToken) {
        userId = facebookUserId;
        token = accessToken;
    }

    /** The user cancels the next login. */
    public static void reset() {
        userId = null;
        token = null;
    }

    static String userId() {
        return userId;
    }

    static String token() {
        return token;
    }
}
