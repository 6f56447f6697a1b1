// A local stand-in for Facebook Login on the test device: Robolectric shadows that hand the SDK's login to the stand-in's dialog.
package facebooklogin;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/** The shadows a test names in its Robolectric config to put the stand-in on the device. */
public final class FacebookLoginShadows {
    private FacebookLoginShadows() {
    }

    /** The login opens the stand-in's dialog for the login's request code, and reads its answer. */
    @Implements(LoginManager.class)
    public static class Login {
        @Implementation
        protected void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
            Intent dialog = new Intent(activity, FacebookLoginActivity.class)
                    .putStringArrayListExtra(FacebookLoginActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
            activity.startActivityForResult(dialog, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
        }

        @Implementation
        protected boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
            if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(FacebookLoginActivity.EXTRA_TOKEN) == null) {
                AccessToken.setCurrentAccessToken(null);
                if (callback != null) {
                    callback.onCancel();
                }
                return true;
            }
            ArrayList<String> permissions = data.getStringArrayListExtra(FacebookLoginActivity.EXTRA_PERMISSIONS);
            AccessToken token = new AccessToken(data.getStringExtra(FacebookLoginActivity.EXTRA_TOKEN), FacebookSdk.getApplicationId(),
                    data.getStringExtra(FacebookLoginActivity.EXTRA_USER_ID), permissions, Collections.emptyList(), Collections.emptyList(),
                    AccessTokenSource.WEB_VIEW, null, null, null);
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) {
                callback.onSuccess(new LoginResult(token, new HashSet<>(permissions), Collections.emptySet()));
            }
            return true;
        }
    }
}
