package com.prilalia.yinpin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes login values in the private "bosideng" preferences file.
 */
public class LandedDate {

	private Context context;
	private SharedPreferences sharedPreferences ;
	private SharedPreferences.Editor edit ; 
	public LandedDate(Context context){
		this.context=context;
		sharedPreferences =context.getSharedPreferences("bosideng", Context.MODE_PRIVATE);
		
		// One editor is reused for every setter.
		edit = sharedPreferences.edit();
	}
	/**
	 * 获取用户Phone
	 */
	public String getPhone(){
		// Each getter returns null when the key is missing, and getid returns 0.
		String name = sharedPreferences.getString("Phone", null);
		
		return name;
	}

	/**
	 * 获取用户userId
	 */
	public String getuserId(){
		String name = sharedPreferences.getString("userId", null);
		return name;
	}
	/**
	 * 获取time
	 */
	public String gettime(){
		String name = sharedPreferences.getString("time", null);
		return name;
	}	
	public int getid(){
		int name = sharedPreferences.getInt("id", 0);
		return name;
	}
	public String getCardNo(){
		String pass = sharedPreferences.getString("CardNo", null);
		return pass;
	}
	public String getCardPassword(){
		String pass = sharedPreferences.getString("CardPassword", null);
		return pass;
	}

	public void setPhone(String name) {
		edit.putString("Phone", name);
		// commit writes synchronously, so each setter blocks until the value is stored.
		edit.commit();
	}
	public void setuserId(String name) {
		edit.putString("userId", name);
		edit.commit();
	}
	public void settime(String name) {
		edit.putString("time", name);
		edit.commit();
	}
	public void setid(int name) {
		edit.putInt("id", name);
		edit.commit();
	}
	public void setCardNo(String name) {
		edit.putString("CardNo", name);
		edit.commit();
	}
	public void setCardPassword(String num){
		// Stored as plain text in the preferences file.
		edit.putString("CardPassword", num);
		edit.commit();
	}

}
