/*
 * Carries an event type string and an optional string map. LearnRecordManager.saveOrAccumulate
 * posts one on the default EventBus with type ISlOGIN and a null map.
 */
package com.lorvivo.greendao.helper;

import java.util.Map;

/**
 * 消息通信实体类
 */
public class EventMessage {

    private String EventType;
    private Map<String, String> EventMap;


    public EventMessage(String EventType, Map<String, String> EventMap) {
        this.EventType = EventType;
        this.EventMap = EventMap;
    }


    public Map<String, String> getEventMap() {
        return EventMap;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventMap(Map<String, String> eventMap) {
        EventMap = eventMap;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }


}
