/*
 * Supplies a subscribe step that drives an ObservableEmitter and may throw.
 */
package rx.core;

public interface ObservableOnSubscribe<T> {
    public void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
