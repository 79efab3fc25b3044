package com.pos.pospayinterface;

/**
 * Adds responseNotify. Listeners given to PosPayClientProxy.initialize must be of this type.
 */
public interface PosPayEventListener extends IPosPayEventListener {

    /**
     * Notifies when a response from Service has arrived
     * 
     * @param responseEvent the response event
     */
    void responseNotify(IPosPayEvent responseEvent);
}
