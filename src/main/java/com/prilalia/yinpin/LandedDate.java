/*
 * Wraps one private SharedPreferences file as typed getters and setters for a phone number, user
 * id, time, numeric id, card number and card password. Getters return null, or 0 for id, when a
 * key was never written. Each setter commits right away, so its value is stored before the setter
 * returns.
 */
package com.prilalia.yinpin;

import android.content.Context;
import android.content.SharedPreferences;

public class LandedDate {

	private Context context;
	private SharedPreferences sharedPreferences ;
	/**
	 * One editor shared by every setter; each put is followed by its own commit.
	 */
	private SharedPreferences.Editor edit ; 
	public LandedDate(Context context){
		this.context=context;
		// MODE_PRIVATE keeps this preferences file readable only by this app.
		sharedPreferences =context.getSharedPreferences("bosideng", Context.MODE_PRIVATE);
		
		edit = sharedPreferences.edit();
	}
	/**
	 * 获取用户Phone
	 */
	public String getPhone(){
		return sharedPreferences.getString("Phone", null);
	}

	/**
	 * 获取用户userId
	 */
	public String getuserId(){
		return sharedPreferences.getString("userId", null);
	}
	/**
	 * 获取time
	 */
	public String gettime(){
		return sharedPreferences.getString("time", null);
	}	
	public int getid(){
		// Returns 0 when unset, so a stored id of 0 looks the same as a missing one.
		return sharedPreferences.getInt("id", 0);
	}
	public String getCardNo(){
		return sharedPreferences.getString("CardNo", null);
	}
	public String getCardPassword(){
		return sharedPreferences.getString("CardPassword", null);
	}

	public void setPhone(String phone) {
		edit.putString("Phone", phone);
		edit.commit();
	}
	public void setuserId(String userId) {
		edit.putString("userId", userId);
		edit.commit();
	}
	public void settime(String time) {
		edit.putString("time", time);
		edit.commit();
	}
	public void setid(int id) {
		edit.putInt("id", id);
		edit.commit();
	}
	public void setCardNo(String cardNo) {
		edit.putString("CardNo", cardNo);
		edit.commit();
	}
	public void setCardPassword(String password){
		edit.putString("CardPassword", password);
		edit.commit();
	}

}
