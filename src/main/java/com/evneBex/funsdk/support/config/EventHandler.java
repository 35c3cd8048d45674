/*
 * Maps a device event-handling configuration between a JSON object and public fields, one field
 * per JSON key. parse keeps the caller's object and copies its values into the fields. It also
 * turns the nested PtzLink and TimeSection arrays into 2-D Java arrays. toJson writes the fields
 * back into that same object, so parse must run first.
 */
package com.evneBex.funsdk.support.config;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventHandler{
	
	public String AlarmInfo;
	public boolean AlarmOutEnable;
	public int AlarmOutLatch;
	public String AlarmOutMask;
	public boolean BeepEnable;
	public int EventLatch;
	public boolean FTPEnable;
	public boolean LogEnable;
	public boolean MailEnable;
	public boolean MatrixEnable;
	public String MatrixMask;
	public boolean MessageEnable;
	public boolean MsgtoNetEnable;
	
	public boolean MultimediaMsgEnable;
	
	public boolean PtzEnable;
	public boolean TourEnable;
	public Object[][] PtzLink;
	public boolean RecordEnable; 
	public int RecordLatch;
	public String RecordMask;
	public boolean ShortMsgEnable;
	public boolean ShowInfo;
	public String  ShowInfoMask;
	public boolean SnapEnable;
	public String  SnapShotMask;	
	public String[][] TimeSection;
	public boolean TipEnable;
	public String TourMask;
	public boolean VoiceEnable;
	/**
	 * VoiceType starts at -1, but parse overwrites it with optInt, which gives 0 when the key is
	 * absent; toJson writes it back only when the parsed object had the key.
	 */
	public int VoiceType = -1;
	
	/**
	 * Holds the exact object passed to parse, and toJson writes the fields into this same
	 * instance. Keys this class does not model survive the round trip, and the caller's original
	 * object is changed.
	 */
	private JSONObject mEventHandler;
	
	
	/**
	 * Each scalar uses an opt getter, so a missing or mistyped key yields "" for strings, false
	 * for booleans and 0 for ints instead of throwing.
	 */
	public void parse(JSONObject obj){
		mEventHandler = obj;
		// Any exception inside this block stops the remaining assignments and is swallowed without
		// logging, so callers cannot tell a partial parse from a full one.
		try {
			AlarmInfo					= obj.optString("AlarmInfo");
			AlarmOutEnable				= obj.optBoolean("AlarmOutEnable");
			AlarmOutLatch				= obj.optInt("AlarmOutLatch") ;
			AlarmOutMask				= obj.optString("AlarmOutMask");
			BeepEnable					= obj.optBoolean("BeepEnable");
			EventLatch					= obj.optInt("EventLatch");
			FTPEnable					= obj.optBoolean("FTPEnable");
			LogEnable					= obj.optBoolean("LogEnable");
			ShowInfo					= obj.optBoolean("ShowInfo");
			MailEnable					= obj.optBoolean("MailEnable");
			MatrixEnable				= obj.optBoolean("MatrixEnable");
			TipEnable					= obj.optBoolean("TipEnable");
			
			MatrixMask					= obj.optString("MatrixMask");
			RecordEnable 				= obj.optBoolean("RecordEnable"); 
			RecordLatch					= obj.optInt("RecordLatch");
			RecordMask 					= obj.optString("RecordMask");
			ShowInfoMask    			= obj.optString("ShowInfoMask");
			SnapEnable					= obj.optBoolean("SnapEnable");
			SnapShotMask  			    = obj.optString("SnapShotMask");	
			TourMask		 			= obj.optString("TourMask");
			
			MessageEnable	 			= obj.optBoolean("MessageEnable") ;
			MsgtoNetEnable				= obj.optBoolean("MsgtoNetEnable");
			
			MultimediaMsgEnable			= obj.optBoolean("MultimediaMsgEnable");
			VoiceEnable					= obj.optBoolean("VoiceEnable");
			PtzEnable					= obj.optBoolean("PtzEnable");
			TourEnable					= obj.optBoolean("TourEnable");
			
			ShortMsgEnable				= obj.optBoolean("ShortMsgEnable");
			VoiceType					= obj.optInt("VoiceType");
			
			// optJSONArray returns null if the key is missing or not an array, leaving PtzLink at
			// its previous value; TimeSection below is still read.
			JSONArray ptzLinks = obj.optJSONArray("PtzLink");
			if(ptzLinks != null) {
				// Slots for empty inner arrays stay null. A non-array element makes getJSONArray
				// throw, which ends parsing with PtzLink partly filled and TimeSection not read.
				PtzLink = new Object[ptzLinks.length()][];
				for(int i = 0; i < ptzLinks.length(); i++) {
					JSONArray links = ptzLinks.getJSONArray(i);
					if(links.length() > 0) {
						Object[] os = new Object[links.length()];
						for(int j = 0; j < links.length(); j++) {
							os[j] = links.get(j);
						}
						PtzLink[i] = os;
					}
				}
			}
			
			// Unlike PtzLink, a missing or non-array TimeSection throws here. The catch swallows
			// it after every other field has been assigned, leaving TimeSection unchanged.
			JSONArray timeSections = obj.getJSONArray("TimeSection");
			if(timeSections != null) {
				TimeSection = new String[timeSections.length()][];
				for(int i = 0; i < timeSections.length(); i++) {
					JSONArray times = timeSections.getJSONArray(i);
					// For example, [["00:00","23:59"],[]] gives a two-row array whose second row
					// is null.
					if(times.length() > 0) {
						String[] ts = new String[times.length()];
						for(int j = 0; j < times.length(); j++) {
							ts[j] = times.getString(j);
						}
						TimeSection[i] = ts;
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns null when parse has never run or when a put throws.
	 */
	public JSONObject toJson() {
		JSONObject json = mEventHandler;
		if(json == null) return null;
		try {
			json.put("AlarmInfo", AlarmInfo);
			json.put("AlarmOutEnable", AlarmOutEnable);
			json.put("AlarmOutLatch", AlarmOutLatch);
			json.put("AlarmOutMask", AlarmOutMask);
			json.put("BeepEnable", BeepEnable);
			json.put("EventLatch", EventLatch);
			json.put("FTPEnable", FTPEnable);
			json.put("LogEnable", LogEnable);
			json.put("MailEnable", MailEnable);
			json.put("MatrixEnable", MatrixEnable);
			json.put("MatrixMask", MatrixMask);
			json.put("MessageEnable", MessageEnable);
			json.put("MsgtoNetEnable", MsgtoNetEnable);
			json.put("MultimediaMsgEnable", MultimediaMsgEnable);
			json.put("PtzEnable", PtzEnable);
			
			JSONArray ptzLinks = new JSONArray();
			if(PtzLink != null) {
				for(int i = 0; i < PtzLink.length; i++) {
					// Null or empty rows are skipped, so an empty inner array read by parse
					// disappears on write and later rows shift down: [[1,2],[],[3]] becomes
					// [[1,2],[3]].
					if(PtzLink[i] != null && PtzLink[i].length > 0) {
						JSONArray links = new JSONArray();
						for(int j = 0; j < PtzLink[i].length; j++) {
							links.put(PtzLink[i][j]);
						}
						ptzLinks.put(links);
					}
				}
			}
			// When PtzLink is null, an empty array is written rather than the key being left out.
			json.put("PtzLink", ptzLinks);
			json.put("RecordEnable", RecordEnable);
			json.put("RecordLatch", RecordLatch);
			json.put("RecordMask", RecordMask);
			json.put("ShortMsgEnable", ShortMsgEnable);
			json.put("ShowInfo", ShowInfo);
			json.put("ShowInfoMask", ShowInfoMask);
			json.put("SnapEnable", SnapEnable);
			json.put("SnapShotMask", SnapShotMask);
			
			JSONArray timeSections = new JSONArray();
			if(TimeSection != null) {
				for(int i = 0; i < TimeSection.length; i++) {
					if(TimeSection[i] != null && TimeSection[i].length > 0) {
						JSONArray sections = new JSONArray();
						for(int j = 0; j < TimeSection[i].length; j++) {
							sections.put(TimeSection[i][j]);
						}
						timeSections.put(sections);
					}
				}
			}
			// Same row-skipping as PtzLink, so empty time rows are dropped and the remaining rows
			// are renumbered.
			json.put("TimeSection", timeSections);
			json.put("TipEnable", TipEnable);
			json.put("TourEnable", TourEnable);
			json.put("TourMask", TourMask);
			json.put("VoiceEnable", VoiceEnable);
			// Keeps the 0 or -1 default from being added to an object that never carried
			// VoiceType.
			if(mEventHandler.has("VoiceType"))
				json.put("VoiceType", VoiceType);
			
			return json;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
