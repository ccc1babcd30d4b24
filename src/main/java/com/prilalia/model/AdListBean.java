/*
 * Gson reads success, total and ads by their field names, since no SerializedName is given.
 */
package com.prilalia.model;

import java.io.Serializable;
import java.util.List;

public class AdListBean implements Serializable {

	private static final long serialVersionUID = -7049475213122499873L;
	
	public boolean success;
	
	public int total;
	
	public List<AdBean> ads;
	
}
