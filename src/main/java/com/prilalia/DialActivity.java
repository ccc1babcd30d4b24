/*
 * Reads the phone's call log once READ_CALL_LOG is granted, either at creation or in the
 * permission callback, and hands the rows to DialAdapter. Rows keep the provider's default order,
 * which is newest first. A run of adjacent calls from one number becomes one row whose count
 * grows, so the calls A, A, B, A give three rows with counts 2, 1 and 1.
 */
package com.prilalia;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.widget.ListView;

import com.prilalia.adapter.DialAdapter;
import com.prilalia.annotation.Injector;
import com.prilalia.annotation.ViewId;
import com.prilalia.suyu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Launcher: lists the phone's call log, newest first, with consecutive calls of one number
 * folded into one row with their count.
 */
public class DialActivity extends Activity {

	@ViewId(R.id.listViewId_dial)
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dial);
		Injector.inject(this, this);
		if (checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
			showCallLog();
		} else {
			requestPermissions(new String[] { Manifest.permission.READ_CALL_LOG }, 0);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first result is checked because only one permission is requested. If it is
		// denied, no adapter is set and the list stays empty.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			showCallLog();
		}
	}

	private void showCallLog() {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.CACHED_NAME,
						CallLog.Calls.TYPE }, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
		if (cursor != null) {
			Map<String, Object> last = null;
			while (cursor.moveToNext()) {
				String number = cursor.getString(0);
				// Only adjacent entries fold, because last is the previous row. The folded row
				// keeps the date, name and type of its first entry, which is the newest in this
				// order.
				if (last != null && number.equals(last.get("number"))) {
					last.put("count", (Integer) last.get("count") + 1);
					continue;
				}
				String name = cursor.getString(2);
				last = new HashMap<String, Object>();
				last.put("number", number);
				last.put("date", format.format(new Date(cursor.getLong(1))));
				// A missing cached name is stored as "" so that the row map never holds null for
				// it.
				last.put("cachedName", name == null ? "" : name);
				last.put("type", cursor.getString(3));
				last.put("count", 1);
				rows.add(last);
			}
			// The cursor is closed only after every row has been copied into plain maps, so the
			// adapter does not depend on it.
			cursor.close();
		}
		listView.setAdapter(new DialAdapter(rows, this));
	}
}
