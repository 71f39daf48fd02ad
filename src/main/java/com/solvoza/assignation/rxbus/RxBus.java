/*
 * Delivers tagged events to methods it finds by reflection. register scans the target's class and
 * its superclasses for @Subscribe methods with at most one parameter, and stores them under the
 * target. post hands the tag and payload to deliver on the main thread. deliver calls every stored
 * method whose tag matches and whose parameter fits the payload. A target stays in the map, and so
 * stays reachable, until unRegister removes it.
 */
package com.solvoza.assignation.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.solvoza.assignation.common.SingleAssignationApplication;
import com.solvoza.assignation.rxbus.annotation.Subscribe;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Event bus: post(tag, payload) calls every registered object's @Subscribe(tag) methods on the main thread.
 */
public class RxBus {
    /**
     * Replaced in getInstance whenever the application object changes.
     */
    private static RxBus instance;

    /**
     * A ConcurrentHashMap lets register and unRegister run while deliver iterates, without a
     * ConcurrentModificationException. Entries are keyed by the target object itself.
     */
    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();
    // The bus lives as long as the application (the process), like SessionCache's config.
    private final Object application = SingleAssignationApplication.getInstance();

    public static synchronized RxBus getInstance() {
        // When the stored bus belongs to another application instance, a new bus with no
        // subscribers replaces it. Objects registered on the old bus no longer receive posts.
        if (instance == null || instance.application != SingleAssignationApplication.getInstance()) {
            instance = new RxBus();
        }
        return instance;
    }

    public void register(Object target) {
        List<Method> methods = new ArrayList<>();
        // The walk stops before Object, so @Subscribe methods declared in superclasses are found
        // as well.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Methods with two or more parameters are skipped without any error. setAccessible
                // lets deliver call private methods such as SearchFragment.onSearchCondition.
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length <= 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        // put replaces any earlier list for the same target, so registering the same object twice
        // does not deliver twice.
        subscribers.put(target, methods);
    }

    public void unRegister(Object target) {
        subscribers.remove(target);
    }

    /**
     * Delivered at once when called on the main thread, otherwise posted to it.
     */
    public void post(final int tag, final Object payload) {
        // On the main thread, delivery is synchronous: the subscribers have run before post
        // returns. On any other thread, post queues a Runnable on the main Looper and returns at
        // once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(tag, payload);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(tag, payload);
                }
            });
        }
    }

    private void deliver(int tag, Object payload) {
        for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
            for (Method method : entry.getValue()) {
                // A method with no parameter runs for any payload of its tag. A method with one
                // parameter is skipped when the payload does not fit it.
                if (method.getAnnotation(Subscribe.class).tag() != tag) continue;
                Class<?>[] params = method.getParameterTypes();
                try {
                    if (params.length == 0) {
                        method.invoke(entry.getKey());
                    } else if (fits(params[0], payload)) {
                        method.invoke(entry.getKey(), payload);
                    }
                } catch (IllegalAccessException e) {
                    // A failure in one subscriber is rethrown, with its cause, on the thread that
                    // delivers. That stops delivery to every method not yet reached.
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

    /**
     * A primitive parameter takes its boxed type (an Integer fits int); null fits only object parameters.
     */
    private static boolean fits(Class<?> type, Object payload) {
        if (payload == null) return !type.isPrimitive();
        // The boxed class of a primitive comes from a one-element array: Array.get on a new int[1]
        // returns an Integer, whose class is Integer. Example: for an int parameter, Integer 5
        // fits but Long 5L does not, since no widening is done.
        Class<?> boxed = type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
        return boxed.isInstance(payload);
    }
}
