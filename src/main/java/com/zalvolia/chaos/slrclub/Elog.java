package com.zalvolia.chaos.slrclub;

import android.util.Log;

public class Elog {

	private final String TAG2;
	private boolean useLog;
	
	private static final String TAG = "chaos";
	
	public Elog(final Class clazz, boolean flag) {		
		useLog = flag;
		// logging is always switched off
		useLog = false;
		// Keeps the class name from the dot before the simple name, e.g. "class
		// com.zalvolia.chaos.slrclub.DbProvider" gives ".DbProvider : ". A class whose toString() is
		// shorter than 27 characters makes substring throw.
		TAG2 = (clazz.toString() + " : ").substring(27);
	}
	
	public void et(String message) {
		if(useLog) {
			Log.d(TAG, "*****************************************************");
			Log.e(TAG, TAG2 + message);
			Log.d(TAG, "=====================================================");
		}
	}
	
	/////////////
	public void e(String message) {
		if(useLog)
		Log.e(TAG, TAG2 + message);
	}
	
	public void w(String message) {
		if(useLog)
		Log.w(TAG, TAG2 + message);
	}
	
	public void i(String message) {
		if(useLog)
		Log.i(TAG, TAG2 + message);
	}
	
	public void d(String message) {
		if(useLog)
		Log.d(TAG, TAG2 + message);
	}
	
	public void v(String message) {
		if(useLog)
		Log.v(TAG, TAG2 + message);
	}
	/////////////
	public void e(String tag, String message) {
		if(useLog)
		Log.e(tag, TAG2 + message);
	}
	
	public void w(String tag, String message) {
		if(useLog)
		Log.w(tag, TAG2 + message);
	}
	
	public void i(String tag, String message) {
		if(useLog)
		Log.i(tag, TAG2 + message);
	}
	
	public void d(String tag, String message) {
		if(useLog)
		Log.d(tag, TAG2 + message);
	}
	
	public void v(String tag,String message) {
		if(useLog)
		Log.v(tag, TAG2 + message);
	}
}
