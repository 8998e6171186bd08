/**
 * Stand-in for the maker's RxBus library (rxbuslib): an event bus over an RxJava subject. {@link #post} sends an
 * object with a tag; registered objects get it in their {@link RxBusReact} methods of that tag and type (on the
 * main thread); {@link #getObservable()} gives every event.
 */
package rxbus.ecaray.com.rxbuslib.rxbus;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.IdentityHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class RxBus {

    private static final String TAG = "RxBus";

    private static volatile RxBus defaultBus;

    private final Subject<RxBusEvent, RxBusEvent> bus = new SerializedSubject<>(PublishSubject.<RxBusEvent>create());
    private final Map<Object, CompositeSubscription> registered = new IdentityHashMap<>();

    public static RxBus getDefault() {
        if (defaultBus == null) {
            synchronized (RxBus.class) {
                if (defaultBus == null) {
                    defaultBus = new RxBus();
                }
            }
        }
        return defaultBus;
    }

    /** Posts an object without a tag (seen through getObservable only). */
    public void post(Object obj) {
        post(obj, null);
    }

    public void post(Object obj, String tag) {
        bus.onNext(new RxBusEvent(tag, obj));
    }

    public Observable<RxBusEvent> getObservable() {
        return bus.asObservable();
    }

    /** Registers the {@link RxBusReact} methods declared by the object's class. */
    public void register(Object target) {
        register(target, false);
    }

    /**
     * @param withSuperclasses also the methods declared by its superclasses (for an object registered from a
     *                         parent class's code)
     */
    public void register(Object target, boolean withSuperclasses) {
        if (target == null) return;
        CompositeSubscription subscriptions = new CompositeSubscription();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) break;
            for (Method method : c.getDeclaredMethods()) {
                RxBusReact react = method.getAnnotation(RxBusReact.class);
                if (react != null && method.getParameterTypes().length == 1) {
                    subscriptions.add(subscribe(target, method, react));
                }
            }
            if (!withSuperclasses) break;
        }
        CompositeSubscription old;
        synchronized (registered) {
            old = registered.put(target, subscriptions);
        }
        if (old != null) old.unsubscribe();
    }

    public void unregister(Object target) {
        CompositeSubscription subscriptions;
        synchronized (registered) {
            subscriptions = registered.remove(target);
        }
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    private Subscription subscribe(final Object target, final Method method, RxBusReact react) {
        final String tag = react.tag();
        final Class<?> type = boxed(react.clazz());
        method.setAccessible(true);
        return bus.filter(new Func1<RxBusEvent, Boolean>() {
            @Override
            public Boolean call(RxBusEvent event) {
                return tag.equals(event.getTag()) && type.isInstance(event.getObj());
            }
        }).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent event) {
                try {
                    method.invoke(target, event.getObj());
                } catch (InvocationTargetException e) {
                    // Logged; the method keeps receiving later events.
                    Log.e(TAG, "@RxBusReact " + method + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "@RxBusReact " + method + " not callable", e);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, "subscriber of " + method + " ended", throwable);
            }
        });
    }

    private static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == boolean.class) return Boolean.class;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return c;
    }
}
