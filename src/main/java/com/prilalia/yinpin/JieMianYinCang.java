/*
 * Lazily created singleton that holds one CallPhoneActivity reference, so other code can reach it
 * through the getter and setter.
 */
package com.prilalia.yinpin;

import com.prilalia.CallPhoneActivity;

public class JieMianYinCang {
	
	private static JieMianYinCang jieMianYinCang ;
	
	public static JieMianYinCang getJieMianYinCang(){
		if(jieMianYinCang==null){
			jieMianYinCang = new JieMianYinCang();
		}
		return jieMianYinCang;
	}
	
	private JieMianYinCang(){
		
	}
	/**
	 * Null until setCallingPhoneActivity is called; the last value set wins.
	 */
	private CallPhoneActivity callingPhoneActivity ;
	
	public CallPhoneActivity getCallingPhoneActivity() {
		return callingPhoneActivity;
	}

	public void setCallingPhoneActivity(CallPhoneActivity callingPhoneActivity) {
		this.callingPhoneActivity = callingPhoneActivity;
	}

}
