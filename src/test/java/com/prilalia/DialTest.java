/*
 * Robolectric tests of the dial list, the call-back flow and LandedDate storage. Each test starts
 * with four stored calls: a voicemail, a missed call and two calls from one number, so the list
 * shows three rows and the newest row is a folded pair. The call-back tests tap the first row's
 * button while offline, while logged out (through the login screen and a cancelled dialog), and
 * while logged in (through the calling screen and its sound).
 */
package com.prilalia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilalia.suyu.R;
import com.prilalia.yinpin.JieMianYinCang;
import com.prilalia.yinpin.LandedDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DialTest {

	private DialActivity dial;
	private ListView list;

	@Before
	public void startWithCalls() {
		DialStart.setNetwork(ConnectivityManager.TYPE_MOBILE);
		// The calls are inserted with rising dates, so the newest-first order puts the two +86
		// 138-0000 calls first and the voicemail last.
		DialStart.holdCalls(new Object[] { "10086", null, CallLog.Calls.VOICEMAIL_TYPE },
				new Object[] { "13912345678", "李四", CallLog.Calls.MISSED_TYPE },
				new Object[] { "+86 138-0000", "张三", CallLog.Calls.OUTGOING_TYPE },
				new Object[] { "+86 138-0000", "张三", CallLog.Calls.INCOMING_TYPE });
		dial = Robolectric.buildActivity(DialActivity.class).setup().get();
		list = dial.findViewById(R.id.listViewId_dial);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int icon(View row) {
		ImageView icon = row.findViewById(R.id.imageViewId_type_fill_dial);
		// Returns 0 when there is no drawable, so a blank icon can be asserted as a plain number.
		return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsCallLogFoldedNewestFirst() {
		// Four calls fold into three rows because the last two share a number.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("张三", text(row, R.id.textViewId_name_fill_dial));
		assertEquals("(2)", text(row, R.id.textViewId_name_fill_dial1));
		assertEquals("+86 138-0000", text(row, R.id.textViewId_number_fill_dial));
		// The folded row shows the type of its newest call, the incoming one, not the outgoing
		// call before it.
		assertEquals(R.drawable.ic_call_log_header_incoming_call, icon(row));
		// Passing the previous row back as convertView tests view reuse, where stale text or icons
		// from row 0 could carry over.
		row = list.getAdapter().getView(1, row, list);
		// A single call shows an empty count, unlike the "(2)" of the folded row.
		assertEquals("", text(row, R.id.textViewId_name_fill_dial1));
		assertEquals(R.drawable.ic_call_log_header_missed_call, icon(row));
		// a voicemail row recycling the missed call's view shows no icon and no "null" name
		row = list.getAdapter().getView(2, row, list);
		assertEquals("", text(row, R.id.textViewId_name_fill_dial));
		assertEquals(0, icon(row));
	}

	private void tapCallBack() {
		// Builds a fresh view of row 0 on each tap. Its button starts the call-back for the folded
		// 张三 pair.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ButtonId_date_fill_dial)
				.performClick();
	}

	@Test
	public void callBackOfflineOnlyWarns() {
		// Clears the network that startWithCalls set, so the offline branch is taken.
		DialStart.setNetwork(null);
		tapCallBack();
		assertEquals("无可用网络,请检查您的网络,在进行拨号", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(dial).getNextStartedActivity());
	}

	@Test
	public void callBackLoggedOutOpensLogin() {
		// No card number is stored yet, so the tap shows a toast and starts LoginActivity.
		tapCallBack();
		assertEquals("登陆", ShadowToast.getTextOfLatestToast());
		Intent login = shadowOf(dial).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		TextView cardNo = activity.findViewById(R.id.editTextId_cardno_login);
		TextView password = activity.findViewById(R.id.editTextId_password_login);
		View button = activity.findViewById(R.id.buttonId_login);
		cardNo.setText("6222001");
		// The password is still empty, so nothing is saved and the login screen stays open.
		button.performClick();
		assertNull(new LandedDate(dial).getCardNo());
		assertFalse(activity.isFinishing());
		password.setText("secret");
		button.performClick();
		assertTrue(activity.isFinishing());
		assertEquals("6222001", new LandedDate(dial).getCardNo());
		assertEquals("secret", new LandedDate(dial).getCardPassword());

		tapCallBack();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The message joins the name and the dialed number; the stored +86 138-0000 is shown as
		// 1380000.
		assertEquals("张三   1380000", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the messages that the click posted, including the dialog's dismissal, before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Cancelling starts no calling screen.
		assertNull(shadowOf(dial).getNextStartedActivity());
	}

	@Test
	public void callBackLoggedInOpensCallingScreenWithSound() {
		// Storing only a card number is enough for the tap to reach the confirm dialog instead of
		// the login screen.
		new LandedDate(dial).setCardNo("6222001");
		tapCallBack();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("拨号", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(dial).getNextStartedActivity();
		assertEquals("张三", call.getStringExtra("CALLNAME"));
		assertEquals("1380000", call.getStringExtra("CALLNUMBER"));

		// Gives Robolectric's player media info (1000 ms long, no preparation delay) for any data
		// source, so it can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<CallPhoneActivity> controller = Robolectric
				.buildActivity(CallPhoneActivity.class, call).setup();
		CallPhoneActivity screen = controller.get();
		assertEquals("张三", ((TextView) screen.findViewById(R.id.textViewId_name_callphone)).getText());
		assertEquals("1380000", ((TextView) screen.findViewById(R.id.textViewId_number_callphone)).getText());
		assertSame(screen, JieMianYinCang.getJieMianYinCang().getCallingPhoneActivity());
		// Reads the private player field to confirm that the sound started.
		MediaPlayer player = ReflectionHelpers.getField(screen, "mp");
		assertTrue(player.isPlaying());
		// Destroying the screen must clear the holder, because the holder still points at this
		// screen.
		controller.destroy();
		assertNull(JieMianYinCang.getJieMianYinCang().getCallingPhoneActivity());
	}

	@Test
	public void landedDateKeepsAllValues() {
		// Values written through one LandedDate are read by a second instance, so they must be
		// persisted and not kept in the object.
		LandedDate share = new LandedDate(dial);
		share.setPhone("13800000000");
		share.setuserId("u7");
		share.settime("2026-12-12");
		share.setid(42);
		share.setCardNo("6222001");
		share.setCardPassword("secret");
		LandedDate read = new LandedDate(dial);
		assertEquals("13800000000", read.getPhone());
		assertEquals("u7", read.getuserId());
		assertEquals("2026-12-12", read.gettime());
		assertEquals(42, read.getid());
		assertEquals("6222001", read.getCardNo());
		assertEquals("secret", read.getCardPassword());
	}
}
