/*
 * One shared stream of upload states: send pushes an event, and uploadState hands the same subject
 * to every subscriber.
 */
package app.events

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Tells the screens that a media upload has started, finished or failed, so they can show its
 * progress cell.
 */
class LoadingEventBus private constructor() {

    enum class Event { LOAD, SUCCESS, FAILED }

    /**
     * toSerialized lets send be called from any thread; a PublishSubject replays nothing, so
     * subscribers see only later events.
     */
    private val events = PublishSubject.create<Event>().toSerialized()

    fun send(event: Event) = events.onNext(event)

    val uploadState: Observable<Event>
        get() = events

    companion object {
        val instance: LoadingEventBus by lazy { LoadingEventBus() }
    }
}
