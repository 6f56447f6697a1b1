// A local stand-in for Google One Tap on the test device: the Identity sign-in client, whose One Tap calls need Play services.
package googlesignin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.zbp;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** One Tap's sheet is {@link OneTapActivity}; the SDK's own client answers the calls that need no sheet. */
final class OneTapSignInClient implements SignInClient {
    private final Context context;
    private final SignInClient sdk;

    OneTapSignInClient(Context context, SignInClient sdk) {
        this.context = context.getApplicationContext();
        this.sdk = sdk;
    }

    @Override
    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        Intent sheet = new Intent(context, OneTapActivity.class);
        return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(context, 0, sheet, PendingIntent.FLAG_IMMUTABLE)));
    }

    /** The sheet's answer carries no credential: the user cancelled. */
    @Override
    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        throw new ApiException(Status.RESULT_CANCELED);
    }

    @Override
    public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
        return sdk.getPhoneNumberHintIntent(request);
    }

    @Override
    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        return sdk.getSignInIntent(request);
    }

    @Override
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    @Override
    public String getPhoneNumberFromIntent(Intent data) throws ApiException {
        return sdk.getPhoneNumberFromIntent(data);
    }

    @Override
    public ApiKey<zbp> getApiKey() {
        return sdk.getApiKey();
    }
}
