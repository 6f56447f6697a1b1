/*
 * Builds Intents for an explicit class, for a bare action, or for an action plus a data URI parsed
 * through UriFactory.
 */
package app.data;

import android.content.Context;
import android.content.Intent;

public class IntentFactory {

    private final UriFactory uriFactory;

    IntentFactory(UriFactory uriFactory) {
        this.uriFactory = uriFactory;
    }

    public Intent createIntent(Context packageContext, Class<?> cls, int flags) {
        Intent intent = new Intent(packageContext, cls);
        // A value of 0 leaves the intent's default flags; any other value replaces them through
        // setFlags rather than adding to them.
        if (flags != 0) {
            intent.setFlags(flags);
        }
        return intent;
    }

    public Intent createActionIntent(String action) {
        return new Intent(action);
    }

    public Intent createDataIntent(String action, String uri) {
        Intent intent = new Intent(action);
        // An empty uri string makes UriBuilder throw IllegalArgumentException.
        intent.setData(uriFactory.createBuilder(uri).build());
        return intent;
    }
}
