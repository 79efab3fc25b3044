/*
 * Request that adds one int, tmsUpdateServer, to the parent request fields; it is set at
 * construction and can be changed later.
 */
package com.obvoza.pospay.client.api.util;

import com.pos.pospayinterface.util.PosPayRequest;

public class TMSUpdateRequest extends PosPayRequest {

	private int tmsUpdateServer;
	
	/**
	 * There is no no-argument constructor, so a value must always be given.
	 */
	public TMSUpdateRequest(int tmsUpdateServer) {
		this.tmsUpdateServer = tmsUpdateServer;
	}

	/**
	 * @return the tmsUpdateServer
	 */
	public int getTmsUpdateServer() {
		return tmsUpdateServer;
	}

	/**
	 * @param tmsUpdateServer the tmsUpdateServer to set
	 */
	public void setTmsUpdateServer(int tmsUpdateServer) {
		this.tmsUpdateServer = tmsUpdateServer;
	}
}
