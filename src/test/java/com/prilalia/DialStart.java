package com.prilalia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import calllog.CallLogProvider;

import com.prilalia.suyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the app under Robolectric as a phone would hold it: a connected network, the call-log
 * permission granted and a few calls in the stand-in call log; then prints each row of the list.
 * Run with: mvn -q test -Dtest=DialStart
 */
@RunWith(RobolectricTestRunner.class)
public class DialStart {

	/** Gives the host a connected network of the type (a ConnectivityManager.TYPE_), or none. */
	public static void setNetwork(Integer type) {
		ConnectivityManager manager = RuntimeEnvironment.getApplication()
				.getSystemService(ConnectivityManager.class);
		// null means no active network, as when the phone is offline.
		shadowOf(manager).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Registers the stand-in call log, grants reading it and adds the calls, oldest first. */
	static void holdCalls(Object[]... calls) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
		// Registered under the "call_log" authority, so queries to CallLog.Calls.CONTENT_URI reach
		// it.
		Robolectric.buildContentProvider(CallLogProvider.class).create("call_log");
		// The date rises one hour before each insert, so the first call is the oldest and the last
		// is the newest.
		long date = 1785000000000L;
		for (Object[] call : calls) {
			ContentValues values = new ContentValues();
			values.put(CallLog.Calls.NUMBER, (String) call[0]);
			values.put(CallLog.Calls.CACHED_NAME, (String) call[1]);
			values.put(CallLog.Calls.TYPE, (Integer) call[2]);
			values.put(CallLog.Calls.DATE, date += 3600000);
			app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
		}
	}

	@Test
	public void start() {
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		// The last two calls share a number, so they should fold into one row with count 2 at the
		// top.
		holdCalls(new Object[] { "13912345678", "李四", CallLog.Calls.MISSED_TYPE },
				new Object[] { "020-8888-6666", null, CallLog.Calls.OUTGOING_TYPE },
				new Object[] { "+86 138-0000-0001", "张三", CallLog.Calls.INCOMING_TYPE },
				new Object[] { "+86 138-0000-0001", "张三", CallLog.Calls.INCOMING_TYPE });
		ListView list = Robolectric.buildActivity(DialActivity.class).setup().get()
				.findViewById(R.id.listViewId_dial);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			ImageView icon = row.findViewById(R.id.imageViewId_type_fill_dial);
			// Prints name, count, number, date and the name of the type icon resource, one row per
			// line.
			System.out.println(text(row, R.id.textViewId_name_fill_dial)
					+ text(row, R.id.textViewId_name_fill_dial1) + " | "
					+ text(row, R.id.textViewId_number_fill_dial) + " | "
					+ text(row, R.id.textViewId_date_fill_dial) + " | "
					+ row.getResources().getResourceEntryName(
							shadowOf(icon.getDrawable()).getCreatedFromResId()));
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
