package cn.velvodex.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus of plain objects: what is posted reaches the observers of its type. An observer
 * tied to a lifecycle owner stops when the owner is destroyed.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /** The events of the type posted from now on, until the owner is destroyed. */
    public <T> Observable<T> toObservable(LifecycleOwner owner, Class<T> type) {
        final CompletableSubject destroyed = CompletableSubject.create();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroyed.onComplete();
            }
        });
        return mBus.ofType(type).takeUntil(destroyed.toObservable());
    }
}
