/*
 * Creates a MediaPlayer for one bundled raw audio resource and hands it to callers for playback.
 */
package com.prilalia.yinpin;

import android.content.Context;
import android.media.MediaPlayer;

import com.prilalia.suyu.R;

public class CallPhoneYinPin {
	
	private MediaPlayer	mp = null ;
		
	public CallPhoneYinPin(Context context){
		mp = MediaPlayer.create(context, R.raw.callphoneyinpinii);
	}

	public MediaPlayer getMp() {
		return mp;
	}

}
