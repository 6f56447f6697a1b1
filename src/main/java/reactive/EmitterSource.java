/*
 * Declares a source that accepts a DisposableBag<T> downstream through subscribe.
 */
package reactive;

public interface EmitterSource<T> {
    void subscribe(DisposableBag<T> downchain);
}
