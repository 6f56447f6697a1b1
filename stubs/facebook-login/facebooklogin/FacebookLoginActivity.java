// A local stand-in for Facebook Login on the test device: the login dialog the Facebook SDK opens.
package facebooklogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Answers the login the test set (the user and Facebook's access token for the asked permissions), else the cancel. */
public final class FacebookLoginActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_TOKEN = "access_token";
    static final String EXTRA_USER_ID = "user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = FacebookLoginStandIn.token();
        if (token == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_TOKEN, token)
                    .putExtra(EXTRA_USER_ID, FacebookLoginStandIn.userId())
                    .putStringArrayListExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS)));
        }
        finish();
    }
}
