/*
 * Binds a list of call-log rows, each a map with number, date, cachedName, type and an optional
 * count, to ListView rows, and reuses row views through a ViewHolder kept in each view's tag. Each
 * row's button runs a callback flow. It checks connectivity, then checks for stored login data. It
 * then either opens a confirm dialog that starts CallPhoneActivity with the name and number, or
 * sends the user to LoginActivity.
 */
package com.prilalia.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilalia.CallPhoneActivity;
import com.prilalia.LoginActivity;
import com.prilalia.suyu.R;
import com.prilalia.yinpin.LandedDate;

import java.util.List;
import java.util.Map;

public class DialAdapter extends BaseAdapter {
	private String namee;

	/**
	 * Backing rows, held by reference. getCount and getView read it directly, so it must not be
	 * null.
	 */
	private List<Map<String, Object>> list = null;
	private Context context = null;
	private LayoutInflater inflater;

	public DialAdapter(List<Map<String, Object>> list, Context context) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the position itself, not the row map, so callers get an Integer equal to the
	 * argument.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView may be a reused row, so every view is set on each call, including the cleared
	 * count and icon; otherwise a reused row would show data from a previous row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			// The row is inflated with a null parent, so the layout parameters on the root of the
			// XML are not applied against the list.
			convertView = inflater.inflate(R.layout.fill_dial_listview, null);

			viewHolder = new ViewHolder();
			viewHolder.type = convertView
					.findViewById(R.id.imageViewId_type_fill_dial);
			viewHolder.name = convertView
					.findViewById(R.id.textViewId_name_fill_dial);
			viewHolder.count = convertView
					.findViewById(R.id.textViewId_name_fill_dial1);
			viewHolder.num = convertView
					.findViewById(R.id.textViewId_number_fill_dial);
			viewHolder.date = convertView
					.findViewById(R.id.textViewId_date_fill_dial);
			viewHolder.btn = convertView
					.findViewById(R.id.ButtonId_date_fill_dial);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		Map<String, Object> tempDial = list.get(position);
		// The number, date and type entries must be present and non-null, because toString is
		// called on them. cachedName is joined with an empty string instead, so a missing name
		// shows as the text null.
		String number = tempDial.get("number").toString();
		String date = tempDial.get("date").toString();
		String cachedName = tempDial.get("cachedName") + "";
		String type = tempDial.get("type").toString();
		try {
			// A missing or non-Integer count throws, and the catch handles it like a count of 1.
			// For a count of 3 the row shows the name followed by (3).
			int count = (Integer) tempDial.get("count");
			if (count > 1) {
				viewHolder.name.setText(cachedName);
				viewHolder.count.setText("(" + count + ")");
			} else {
				viewHolder.name.setText(cachedName);
				viewHolder.count.setText("");
			}
		} catch (Exception e) {
			viewHolder.name.setText(cachedName);
			viewHolder.count.setText("");
		}
		viewHolder.num.setText(number);
		viewHolder.date.setText(date);

		// Type "4" and unknown types show no icon, so a recycled row does not keep the previous
		// row's icon.
		if ("1".equals(type)) {
			viewHolder.type
					.setImageResource(R.drawable.ic_call_log_header_incoming_call);

		} else if ("2".equals(type)) {
			viewHolder.type
					.setImageResource(R.drawable.ic_call_log_header_outgoing_call);
		} else if ("3".equals(type)) {
			viewHolder.type
					.setImageResource(R.drawable.ic_call_log_header_missed_call);
		} else {
			viewHolder.type.setImageDrawable(null);
		}

		viewHolder.btn.setOnClickListener(new View.OnClickListener() // 单击回拨
				{

					public void onClick(View v) {

						// The name and number are read from the row's views at click time, not
						// from the map. The listener is replaced on every getView, so they match
						// the row this view currently shows.
						final String phoneName = viewHolder.name.getText()
								.toString();
						// Removes spaces, hyphens and every +86 occurrence, e.g. +86 123-4567
						// becomes 1234567.
						final String phoneNum = viewHolder.num.getText()
								.toString().replace(" ", "").replace("-", "")
								.replace("+86", "");

						if (networkStatusOK()) {

							// The login check runs only when the network is up. Without stored
							// login data no dialog is shown, and LoginActivity opens instead.
							if (isLoggedIn())
								new AlertDialog.Builder(context)
										.setTitle("拨号")
										.setMessage(
												phoneName + "   " + phoneNum)
										.setPositiveButton(
												"呼叫",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														// Connectivity is checked again on confirm because
														// the network can drop while the dialog is open.
														if (networkStatusOK()) {
															Intent intent = new Intent(
																	context,
																	CallPhoneActivity.class);
															intent.putExtra(
																	"CALLNAME",
																	phoneName);
															intent.putExtra(
																	"CALLNUMBER",
																	phoneNum);
															context.startActivity(intent);

														} else {
															Toast.makeText(
																	context,
																	"无网络,无法拨号...",
																	Toast.LENGTH_SHORT)
																	.show();
														}
														dialog.dismiss();
													}
												})
										.setNegativeButton(
												"返回",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).show();
							else {
								Intent intent = new Intent(context,
										LoginActivity.class);
								context.startActivity(intent);
								Toast.makeText(context, "登陆",
										Toast.LENGTH_SHORT).show();
							}

						} else {
							Toast.makeText(context, "无可用网络,请检查您的网络,在进行拨号",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

		return convertView;
	}

	private static class ViewHolder {
		ImageView type;
		TextView name;
		TextView count;
		TextView num;
		TextView date;
		Button btn;
	}

	/**
	 * Returns true only when an active network reports both isConnected and the CONNECTED state. A
	 * missing service, no active network or any exception gives false.
	 */
	private boolean networkStatusOK() {
		boolean netStatus = false;
		try {
			ConnectivityManager connectManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectManager != null) {
				NetworkInfo netInfo = connectManager.getActiveNetworkInfo();
				if (netInfo != null && netInfo.isConnected())
					if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
						netStatus = true;
					}
			}
		} catch (Exception e) {
			return netStatus;
		}
		return netStatus;
	}

	/**
	 * Counts as logged in unless both the card password and the card number read from LandedDate
	 * are null. One non-null value is enough, and empty strings count as present.
	 */
	private boolean isLoggedIn() {
		LandedDate share = new LandedDate(context);
		String password = share.getCardPassword();
		String cardNo = share.getCardNo();
		if (password == null && cardNo == null)
			return false;
		else
			return true;
	}
}
