/*
 * An event exposes just a numeric id and a text description.
 */
package com.obvoza.pospay.client.commons;

public interface IPosPayEvent {
	
	public int getEventId();
	
	public String getEventDescription();

}
