package com.pos.pospayinterface;

/**
 * Passed to the IPosPayEventListener callbacks. PosPayClientProxy dispatches id 999 for the
 * progress messages of starting PosPayService.
 */
public interface IPosPayEvent {

    /**
     * Returns the event id
     * 
     * @return event id
     */
    int getEventId();

    /**
     * Returns the event-description
     * 
     * @return event description
     */
    String getEventDescription();

}
