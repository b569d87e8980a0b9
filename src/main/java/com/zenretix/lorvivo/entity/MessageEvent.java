/*
 * Carries an event type string along with either a map of string values or an int position,
 * depending on which of the three constructors is used. Fields a constructor does not set keep
 * their defaults: null for the map, 0 for the position.
 */
package com.zenretix.lorvivo.entity;

import java.util.Map;

public class MessageEvent {
    private String EventType;
    private Map<String, String> EventMap;
    private int position;

    public MessageEvent(String eventType, Map<String, String> EventMap) {
        this.EventType = eventType;
        this.EventMap = EventMap;
    }

    public Map<String, String> getEventMap() {
        return EventMap;
    }

    public String getEventType() {
        // Callers can compare the result without a null check. A missing type reads as "", while
        // EventMap gets no such default.
        return EventType == null ? "" : EventType;
    }

    public int getPosition() {
        return position;
    }

    public void setEventMap(Map<String, String> eventMap) {
        EventMap = eventMap;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public MessageEvent(String eventType) {
        this.EventType = eventType;
    }

    public MessageEvent(String eventType, int position) {
        this.EventType = eventType;
        this.position = position;
    }
}
