/*
 * Shows the name and number from the launching intent's CALLNAME and CALLNUMBER extras, registers
 * itself with the JieMianYinCang holder, and starts the player that CallPhoneYinPin supplies, if
 * there is one. onDestroy undoes both steps: it stops and releases the player, then clears the
 * holder only while the holder still points at this instance.
 */
package com.prilalia;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import com.prilalia.annotation.Injector;
import com.prilalia.annotation.ViewId;
import com.prilalia.suyu.R;
import com.prilalia.yinpin.CallPhoneYinPin;
import com.prilalia.yinpin.JieMianYinCang;

/**
 * Calling screen: shows who is called and plays the call sound while it is open.
 */
public class CallPhoneActivity extends Activity {

	@ViewId(R.id.textViewId_name_callphone)
	private TextView nameText;

	@ViewId(R.id.textViewId_number_callphone)
	private TextView numberText;

	private MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_phone);
		// Runs after setContentView because the annotated fields are looked up in that layout;
		// called any earlier, the setText calls below would meet null fields.
		Injector.inject(this, this);
		nameText.setText(getIntent().getStringExtra("CALLNAME"));
		numberText.setText(getIntent().getStringExtra("CALLNUMBER"));
		JieMianYinCang.getJieMianYinCang().setCallingPhoneActivity(this);
		mp = new CallPhoneYinPin(this).getMp();
		if (mp != null) {
			mp.start();
		}
	}

	@Override
	protected void onDestroy() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
		JieMianYinCang holder = JieMianYinCang.getJieMianYinCang();
		if (holder.getCallingPhoneActivity() == this) {
			holder.setCallingPhoneActivity(null);
		}
		super.onDestroy();
	}
}
