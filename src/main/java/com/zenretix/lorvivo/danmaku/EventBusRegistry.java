/*
 * Wraps the default EventBus so that register and unregister first check isRegistered.
 */
package com.zenretix.lorvivo.danmaku;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus注册
 * Registering twice or unregistering an unregistered subscriber is a no-op rather than an error.
 */
public class EventBusRegistry {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            // register still throws an EventBusException when the subscriber's class has no
            // @Subscribe methods; the check does not prevent that.
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
