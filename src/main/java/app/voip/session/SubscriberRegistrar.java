/*
 * Creates an f_2 object from a freshly allocated counter value and registers the session's
 * EventSubscriber on that object's event bus. It takes the next value under the core's lock, then
 * looks up the subscriber's @Subscribe methods in a shared per-class cache. On a cache miss it
 * scans the class and its superclasses by reflection using a pooled FindState, returns the state
 * to the pool, and caches the list. Finally it subscribes every method while holding the bus lock
 * and returns the new object.
 */
package app.voip.session;

import addon.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBus;
import app.eventbus.EventBusException;
import app.eventbus.Subscribe;
import app.eventbus.SubscriberMethod;
import app.eventbus.SubscriberMethodFinder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.linecorp.andromeda.core.UniverseCore;
import com.linecorp.andromeda.core.session.constant.MediaType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriberRegistrar extends Lambda implements Function0 {
    public final OaCallSession manager;

    public SubscriberRegistrar(OaCallSession session) {
        super(0);
        this.manager = session;
    }

    @Override // Function0
    public final Object invoke() {
        UniverseCore core = UniverseCore.f;
        com.linecorp.andromeda.core.f_2 callSession;
        // Both blocks lock the same core; Java monitors are re-entrant, so the nested block does
        // not deadlock and construction stays under one lock.
        synchronized (core) {
            int sessionId;
            synchronized (core) {
                // The counter wraps back to 1 once it reaches Integer.MAX_VALUE. For example, from
                // MAX_VALUE - 1 the increment gives MAX_VALUE, which is replaced by 1, so
                // MAX_VALUE itself is never handed out.
                if (++core.d >= Integer.MAX_VALUE) {
                    core.d = 1;
                }
                sessionId = core.d;
            }
            callSession = new com.linecorp.andromeda.core.f_2(sessionId, core.a);
            callSession.o = callSession.n = MediaType.AUDIO;
            callSession.p = false;
        }
        OaCallSession.EventSubscriber subscriber = (OaCallSession.EventSubscriber) this.manager.eventSubscriber.getValue();
        EventBus eventBus = callSession.d;
        // These getClass calls act as null checks that throw NullPointerException before any work
        // starts.
        eventBus.getClass();
        Class<?> cls = subscriber.getClass();
        eventBus.subscriberMethodFinder.getClass();
        ConcurrentHashMap concurrentHashMap = SubscriberMethodFinder.METHOD_CACHE;
        // The cache is keyed by subscriber class, so the scan runs once per class; if two threads
        // miss at once, both scan and the later put wins.
        List subscriberMethods = (List) concurrentHashMap.get(cls);
        if (subscriberMethods == null) {
            SubscriberMethodFinder.FindState[] pool = SubscriberMethodFinder.FIND_STATE_POOL;
            SubscriberMethodFinder.FindState findState;
            // takes a free pooled state, or makes a new one
            prepare: {
                synchronized (pool) {
                    // The pool has four slots, and the first non-null slot is taken and emptied so
                    // no other thread can get the same state.
                    for (int i = 0; i < 4; i++) {
                        SubscriberMethodFinder.FindState[] states = SubscriberMethodFinder.FIND_STATE_POOL;
                        findState = states[i];
                        if (findState != null) {
                            states[i] = null;
                            break prepare;
                        }
                    }
                }
                findState = new SubscriberMethodFinder.FindState();
            }
            findState.clazz = cls;
            findState.skipSuperClasses = false;
            while (true) {
                Class clazz = findState.clazz;
                if (clazz == null) {
                    break;
                }
                Method[] declaredMethods;
                try {
                    // getDeclaredMethods can throw, for example when a referenced type is missing;
                    // getMethods then returns public methods, including inherited ones, so the
                    // superclass walk is skipped.
                    declaredMethods = clazz.getDeclaredMethods();
                } catch (Throwable e) {
                    declaredMethods = findState.clazz.getMethods();
                    findState.skipSuperClasses = true;
                }
                int length = declaredMethods.length;
                for (int i = 0; i < length; i++) {
                    Method method = declaredMethods[i];
                    int modifiers = method.getModifiers();
                    // public, and not static, abstract, bridge or synthetic
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length == 1) {
                            Subscribe annotation = method.getAnnotation(Subscribe.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                HashMap anyMethodByEventType = findState.anyMethodByEventType;
                                // The first method for an event type is stored as itself. On a
                                // second method, the earlier one is checked and the map then holds
                                // findState as a marker, so later methods skip re-checking it. A
                                // method that fails the signature check is not added.
                                Object existing = anyMethodByEventType.put(eventType, method);
                                if (existing != null) {
                                    if (existing instanceof Method) {
                                        if (!findState.checkAddWithMethodSignature((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        anyMethodByEventType.put(eventType, findState);
                                    }
                                    if (!findState.checkAddWithMethodSignature(method, eventType)) {
                                        continue;
                                    }
                                }
                                ThreadMode mode = annotation.threadMode();
                                findState.subscriberMethods.add(new SubscriberMethod(method, eventType, mode, annotation.priority(), annotation.sticky()));
                            }
                        }
                    }
                }
                if (findState.skipSuperClasses) {
                    findState.clazz = null;
                    continue;
                }
                // The walk stops at the first platform superclass; for a subscriber that extends
                // Object it stops after the subscriber's own class.
                String name = (findState.clazz = findState.clazz.getSuperclass()).getName();
                if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")) {
                    continue;
                }
                findState.clazz = null;
            }
            // The result is copied first because the pooled state's own list is cleared next.
            ArrayList foundMethods = new ArrayList<>(findState.subscriberMethods);
            subscriberMethods = foundMethods;
            findState.subscriberMethods.clear();
            findState.anyMethodByEventType.clear();
            findState.subscriberClassByMethodKey.clear();
            StringBuilder methodKeyBuilder = findState.methodKeyBuilder;
            methodKeyBuilder.setLength(0);
            findState.clazz = null;
            findState.skipSuperClasses = false;
            // returns the state to the first free pool slot
            synchronized (SubscriberMethodFinder.FIND_STATE_POOL) {
                // If all four slots are already full, this state is simply dropped.
                for (int i = 0; i < 4; i++) {
                    SubscriberMethodFinder.FindState[] states = SubscriberMethodFinder.FIND_STATE_POOL;
                    if (states[i] == null) {
                        states[i] = findState;
                        break;
                    }
                }
            }
            // The throw comes before the cache put, so a class with no subscriber methods is
            // scanned again, and fails again, on each call.
            if (foundMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + cls
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            concurrentHashMap.put(cls, subscriberMethods);
        }
        // Holding the bus lock registers all methods of this subscriber as one step relative to
        // other threads that lock the bus.
        synchronized (eventBus) {
            for (SubscriberMethod subscriberMethod : (List<SubscriberMethod>) subscriberMethods) {
                eventBus.subscribe(subscriber, subscriberMethod);
            }
        }
        return callSession;
    }
}
