package com.pos.pospayinterface;

import java.util.EventListener;

/**
 * Callbacks for the outcome of a request. A listener given to PosPayClientProxy.initialize must
 * also implement PosPayEventListener, because it is cast to that type.
 */
public interface IPosPayEventListener extends EventListener {

    /**
     * Notifies when PosPay is ready to do further instructions in respect to the previous request
     * 
     * @param completeEvent
     */
    void processCompleteNotify(IPosPayEvent completeEvent);

    /**
     * Notifies error situation
     * 
     * @param errorEvent
     */
    void errorNotify(IPosPayEvent errorEvent);

    /**
     * Notifies the current status of the terminal. PosPay is now in a particular status with respect to the previous request. This
     * notification occurs continuously while processing the last request
     * 
     * @param statusEvent
     *            A flag to inform current status in respect to previous request
     */
    void statusNotify(IPosPayEvent statusEvent);

    /**
     * Reference to a displayed message currently shown in terminal. If a user has the possibility to do something (cancel for
     * instance) it will be published with this event
     * 
     * @param statusEvent
     */
    void uiNotify(IPosPayEvent statusEvent);
}
