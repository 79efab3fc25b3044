/*
 * Forwards every PosPay callback to native methods, so a native library providing them must be
 * bound before any event arrives.
 */
package com.pos.pospayinterface;

public class PosPayNativeProxy implements PosPayEventListener {


	public PosPayNativeProxy(){
		super();
	}
	public native void errorNotify(IPosPayEvent errorEvent) ;
	public native void processCompleteNotify(IPosPayEvent completeEvent);
	public native void statusNotify(IPosPayEvent statusEvent);
	public native void uiNotify(IPosPayEvent uiEvent);
	public native void responseNotify(IPosPayEvent uiEvent);
}
