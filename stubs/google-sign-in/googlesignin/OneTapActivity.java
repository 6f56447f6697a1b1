// A local stand-in for Google One Tap on the test device: its sign-in sheet, which the One Tap pending intent opens.
package googlesignin;

import android.app.Activity;
import android.os.Bundle;

/** The sheet gives no credential of its own: the user dismisses it. */
public final class OneTapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
