/*
 * Listener contract with four callbacks, one per event kind (status, UI, process completion and
 * error), each receiving the event itself.
 */
package com.obvoza.pospay.client.commons;

import java.util.EventListener;

public interface IPosPayEventListener extends EventListener {
	public void statusNotify(IPosPayEvent event);
	public void uiNotify(IPosPayEvent event);
	public void processCompleteNotify(IPosPayEvent event);
	public void errorNotify(IPosPayEvent event);
}
