/*
 * Holds one ad decoded by Gson, whose SerializedName keys map capitalised JSON names such as
 * PicPath onto these fields. Serializable lets it travel in Intent extras.
 */
package com.prilalia.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdBean implements Serializable{

	private static final long serialVersionUID = 4191739057214663025L;
	
	@SerializedName("Content")
	public String mContent;
	
	@SerializedName("Id")
	public int mId;
	
	@SerializedName("PicPath")
	public String mPicPath;
	
	@SerializedName("Title")
	public String mTitle;
	
	@SerializedName("Type")
	public int mType;
	
	@SerializedName("Url")
	public String mUrl;
	
}
