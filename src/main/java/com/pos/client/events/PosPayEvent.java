/*
 * Immutable event that implements IPosPayEvent, holding a numeric id and a description that are
 * set once in the constructor.
 */
package com.pos.client.events;

import com.pos.pospayinterface.IPosPayEvent;

/**
 * An event from PosPay, handed to the listeners.
 */
public class PosPayEvent implements IPosPayEvent {

    private final int eventId;
    private final String eventDescription;

    public PosPayEvent(int eventId, String eventDescription) {
        this.eventId = eventId;
        this.eventDescription = eventDescription;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    /**
     * Joins id and description with a colon, so id 5 with "Ready" gives "5: Ready", and a null
     * description prints as "null".
     */
    public String toString() {
        return eventId + ": " + eventDescription;
    }
}
