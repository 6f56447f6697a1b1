package app.encoding;

public interface EncoderBuilder<T extends EncoderBuilder<T>> {
    <U> T registerEncoder(Class<U> type, com.google.firebase.encoders.b_2<? super U> encoder);
}
