/*
 * Self-typed builder, so registerEncoder returns the concrete builder for chaining.
 */
package app.encoding;

public interface EncoderBuilder<T extends EncoderBuilder<T>> {
    <U> T registerEncoder(Class<U> type, com.google.firebase.encoders.ObjectEncoder<? super U> encoder);
}
