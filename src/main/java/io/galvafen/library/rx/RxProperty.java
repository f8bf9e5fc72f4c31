/*
 * Keeps one value in an ObservableField for data binding and pushes each accepted change through a
 * serialized RxJava subject, so layouts and subscribers follow the same value. The mode bits
 * decide whether set drops an equal value. They also decide whether new subscribers get the latest
 * value replayed or only hear later ones.
 */
package io.galvafen.library.rx;

import android.databinding.ObservableField;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * A value held in an {@link ObservableField} (for data binding) that is also an {@link Observable}.
 * Mode flags: {@link #MODE_DISTINCT_UNTIL_CHANGED} skips a set of an equal value,
 * {@link #MODE_RAISE_LATEST_VALUE_ON_SUBSCRIBE} hands the latest value to each new subscriber.
 */
public class RxProperty<T> {
    public static final int MODE_DISTINCT_UNTIL_CHANGED = 2;
    public static final int MODE_RAISE_LATEST_VALUE_ON_SUBSCRIBE = 4;
    /**
     * Both bits (6), so by default equal values are skipped and each new subscriber first receives
     * the current value.
     */
    public static final int MODE_DEFAULT = MODE_DISTINCT_UNTIL_CHANGED | MODE_RAISE_LATEST_VALUE_ON_SUBSCRIBE;

    private final ObservableField<T> value = new ObservableField<>();
    private final Subject<T, T> subject;
    private final int mode;
    private Subscription sourceSubscription;

    public RxProperty() {
        this((T) null);
    }

    public RxProperty(T initial) {
        this(initial, MODE_DEFAULT);
    }

    public RxProperty(T initial, int mode) {
        this.mode = mode;
        value.set(initial);
        subject = ((mode & MODE_RAISE_LATEST_VALUE_ON_SUBSCRIBE) != 0
                ? BehaviorSubject.create(initial) : PublishSubject.<T>create()).toSerialized();
    }

    /**
     * Follows the source: each item it emits is set.
     */
    public RxProperty(Observable<T> source) {
        this((T) null);
        // The subscription starts here and lasts until unsubscribe; a source error is only
        // printed, and the property then stops following.
        sourceSubscription = source.subscribe(this::set, Throwable::printStackTrace);
    }

    public T get() {
        return value.get();
    }

    public void set(T newValue) {
        T old = value.get();
        // Null-safe equality: with the distinct bit, setting "a" over "a", or null over null,
        // returns before the field or any subscriber hears of it.
        if ((mode & MODE_DISTINCT_UNTIL_CHANGED) != 0 && (old == null ? newValue == null : old.equals(newValue))) {
            return;
        }
        // The field changes before the subject emits, so a subscriber that calls get() sees the
        // new value.
        value.set(newValue);
        subject.onNext(newValue);
    }

    public Observable<T> asObservable() {
        return subject.asObservable();
    }

    public ObservableField<T> getValue() {
        return value;
    }

    public void unsubscribe() {
        if (sourceSubscription != null) {
            sourceSubscription.unsubscribe();
            sourceSubscription = null;
        }
    }
}
