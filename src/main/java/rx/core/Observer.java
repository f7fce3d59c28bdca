/*
 * Receives subscription lifecycle signals: start with a Disposable, completion, failure.
 */
package rx.core;

import rx.disposables.Disposable;

public interface Observer {
    public void onSubscribe(Disposable d);
    public void onComplete();
    public void onError(Throwable t);
}
