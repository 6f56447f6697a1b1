package app.identity;

import android.content.Context;

import app.data.AdType;

public class CachedValueProvider implements ValueProvider {
    private final Context context;

    private String cachedValue;
    private boolean loaded = false;

    public CachedValueProvider(Context context) {
        this.context = context;
    }

    @Override
    public String get() {
        // Resolved once, later calls reuse the cached result (which may be null)
        if (!loaded) {
            String value = AdType.getValue(context);
            cachedValue = value;
            loaded = true;
        }
        return cachedValue != null ? cachedValue : null;
    }
}
