/*
 * Runs a single purchase as a smoke test. It obtains a client with ids 0 and 0, so the context
 * supplied by the service is used, waits five seconds, then sends a purchase for merchant 0 with a
 * listener that ignores every callback.
 */
package com.pos.init;

import com.pos.pospayinterface.IPosPayClient;
import com.pos.pospayinterface.IPosPayEvent;
import com.pos.pospayinterface.IPosPayEventListener;
import com.pos.pospayinterface.PosPayClientProxy;
import com.pos.pospayinterface.exceptions.MultiplePosPayClientException;
import com.pos.pospayinterface.exceptions.PosPayClientNotFoundException;
import com.pos.pospayinterface.util.FinancialRequest;

public class ApiInitializer {
	
	public static void main(String[] args) throws PosPayClientNotFoundException, MultiplePosPayClientException {
		IPosPayClient posPayClient = PosPayClientProxy.getInstance().getPosPayClient(0, 0);
		// Wait to really get connected
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		posPayClient.purchase(0, new FinancialRequest(10000, "NOK", 1997, 11, "1231231555523"), new NullEventListener());
		
	}
	
	
	/**
	 * Discards every event, so the outcome of the purchase is never observed.
	 */
	private static class NullEventListener implements IPosPayEventListener{

		public void errorNotify(IPosPayEvent errorEvent) {
		}

		public void processCompleteNotify(IPosPayEvent completeEvent) {
		}

		public void statusNotify(IPosPayEvent statusEvent) {
		}

		public void uiNotify(IPosPayEvent uiEvent) {
		}
		
	}

}
