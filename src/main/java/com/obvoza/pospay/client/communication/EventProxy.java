/*
 * Contract for passing pos pay events to registered listeners.
 */
package com.obvoza.pospay.client.communication;

import com.pos.pospayinterface.IPosPayEvent;
import com.pos.pospayinterface.IPosPayEventListener;
import com.pos.pospayinterface.PosPayEventListener;

public interface EventProxy {

	/**
	 * Dispatch an event to registered listeners
	 * @param event
	 */
	public abstract void dispatchEvent(IPosPayEvent event);

	public abstract void addListener(IPosPayEventListener listener);

	/**
	 * Removal accepts only PosPayEventListener, while addListener accepts any
	 * IPosPayEventListener.
	 */
	public abstract void removeListener(PosPayEventListener listener);

}
