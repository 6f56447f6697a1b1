/*
 * Creates UriBuilder wrappers, either empty or seeded from a parsed URL. Each setter delegates to
 * android.net.Uri.Builder and returns the wrapper for chaining.
 */
package app.data;

import android.net.Uri;

public class UriFactory {
    public UriBuilder newBuilder() {
        return new UriBuilder();
    }

    public UriBuilder createBuilder(String url) {
        return new UriBuilder(url);
    }

    public static class UriBuilder {
        private final Uri.Builder builder;

        public UriBuilder() {
            builder = new Uri.Builder();
        }

        /**
         * An empty url throws IllegalArgumentException and a null one throws NullPointerException
         * from isEmpty; otherwise the parts of the parsed URI seed the builder.
         */
        public UriBuilder(String url) {
            if (url.isEmpty()) {
                throw new IllegalArgumentException("url must no be empty!");
            }
            builder = Uri.parse(url).buildUpon();
        }

        public UriBuilder appendQueryParameter(String key, String value) {
            builder.appendQueryParameter(key, value);
            return this;
        }

        public UriBuilder path(String path) {
            builder.path(path);
            return this;
        }

        public UriBuilder scheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        public Uri build() {
            return builder.build();
        }

        @Override
        public String toString() {
            return builder.build().toString();
        }
    }
}
