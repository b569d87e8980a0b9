/*
 * An event whose type and payload are set once in the constructor and read only through getters. A
 * subscriber checks the type before casting data.
 */
package com.zenretix.lorvivo.talkfun.entity;

/**
 * EventBus message of the play screens: type is one of the event codes and data its payload,
 * whose class depends on the type (an Integer for the channel-failure event).
 */
public class Event {
    private int type;
    private Object data;

    public Event(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
