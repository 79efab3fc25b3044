/*
 * Holds three track strings as a mutable bean, filled by a constructor or the setters and read
 * back unchanged. The copy constructor makes a separate holder with the same three values.
 */
package com.pos.pospayinterface.util;

/**
 * Card track data (Track1, Track2 and Track3) as read by a card reader.
 * */
public class AutomaticCardData {	
	private String track1;
	private String track2;
	private String track3;
	
	//---------------------------------------------------------------------------
	public AutomaticCardData(){}
	
	//---------------------------------------------------------------------------
	public AutomaticCardData(String track1, String track2, String track3){
		setTrack1(track1);
		setTrack2(track2);
		setTrack3(track3);
	}
	
	//---------------------------------------------------------------------------
	public AutomaticCardData(AutomaticCardData cardData){
		setTrack1(cardData.getTrack1());
		setTrack2(cardData.getTrack2());
		setTrack3(cardData.getTrack3());
	}
	
	//---------------------------------------------------------------------------
	public void setTrack1(String track1){
		this.track1 = track1;
	}
	
	//---------------------------------------------------------------------------
	public String getTrack1(){
		return track1;
	}
	
	//---------------------------------------------------------------------------
	public void setTrack2(String track2){
		this.track2 = track2;
	}
	
	//---------------------------------------------------------------------------
	public String getTrack2(){
		return track2;
	}
	
	//---------------------------------------------------------------------------
	public void setTrack3(String track3){
		this.track3 = track3;
	}
	
	//---------------------------------------------------------------------------
	public String getTrack3(){
		return track3;
	}
}
