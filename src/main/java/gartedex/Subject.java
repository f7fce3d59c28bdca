package gartedex;

import rx.core.Observable;
import rx.core.Observer;

/**
 * Represents a bridging type that implements both Observable and Observer behavior.
 *
 * @param <T> the value type received and emitted by both sides
 */
public abstract class Subject<T> extends Observable<T> implements Observer<T> { }
