/*
 * Extends Publisher as the Flowable type, redeclaring its inherited method.
 */
package rx.core;

import rx.streams.Publisher;
import rx.streams.Subscriber;

public interface Flowable<T> extends Publisher<T> {
    @Override
    public void c(Subscriber subscriber);
}
