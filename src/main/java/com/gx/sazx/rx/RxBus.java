/*
 * Process-wide event bus: post pushes any object into one shared subject and toObserverable
 * filters it by class, so a subscriber gets only events posted after it subscribed.
 */
package com.gx.sazx.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * SerializedSubject lets post be called from several threads at once without breaking the
     * subject's call order.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.<Object>create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件
     */
    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * 根据类型接收事件
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
