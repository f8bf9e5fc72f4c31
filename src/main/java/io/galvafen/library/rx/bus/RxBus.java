/*
 * A process-wide bus on one serialized PublishSubject: send pairs each event with its tag.
 * receiveEvent keeps pairs with an equal tag and an event of the given type, cast to that type.
 * Only events sent after subscribing arrive.
 */
package io.galvafen.library.rx.bus;

import android.support.v4.util.Pair;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An app-wide event bus: events are sent and received under a tag.
 */
public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Pair<String, Object>, Pair<String, Object>> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void send(Object event, String tag) {
        bus.onNext(Pair.create(tag, event));
    }

    public <T> Observable<T> receiveEvent(Class<T> type, String tag) {
        return bus.filter(p -> p.first.equals(tag) && type.isInstance(p.second)).map(p -> type.cast(p.second));
    }
}
