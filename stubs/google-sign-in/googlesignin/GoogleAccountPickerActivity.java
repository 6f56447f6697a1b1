// A local stand-in for Google sign-in on the test device: Play services' account picker, which the sign-in intent opens.
package googlesignin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Status;

/** Signs the picked account in (kept as the last signed-in account, as Google Sign-In keeps it) or answers the cancel. */
public final class GoogleAccountPickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account account = GoogleSignInStandIn.pickedAccount();
        if (account == null) {
            setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        } else {
            GoogleSignInAccount signedIn = GoogleSignInAccount.fromAccount(account);
            Storage.getInstance(this).saveDefaultGoogleSignInAccount(signedIn, GoogleSignInOptions.DEFAULT_SIGN_IN);
            setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", signedIn).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        }
        finish();
    }
}
