/*
 * Callback that registers encoders on any EncoderBuilder passed to configure.
 */
package app.encoding;

public interface EncoderConfigurator {
    void configure(EncoderBuilder<?> builder);
}
