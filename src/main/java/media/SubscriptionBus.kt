/*
 * One lazily created, process-wide instance relays each sent entity to whoever is subscribed at
 * that moment; nothing is replayed, so media sent with no subscriber is lost.
 */
package media

import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Carries media that has just become ready to send (an uploaded snap or video) to the open chat.
 */
class SubscriptionBus private constructor() {

    /**
     * toSerialized delivers concurrent send calls one at a time, so subscribers never see
     * overlapping callbacks.
     */
    private val media = PublishSubject.create<RecentMediaEntity>().toSerialized()

    fun send(entity: RecentMediaEntity) = media.onNext(entity)

    fun subscribe(onMedia: Consumer<RecentMediaEntity>, onError: Consumer<Throwable>): Disposable =
        (media as Observable<RecentMediaEntity>).subscribe(onMedia, onError)

    companion object {
        val instance: SubscriptionBus by lazy { SubscriptionBus() }
    }
}
