/*
 * Shows a time picker inside an alert dialog and reports the chosen hour and minute, or a cancel,
 * to the callback passed in by the caller. The constructor stores the initial values and adds both
 * buttons with this object as their click listener. It then inflates the picker layout and seeds
 * the picker; onClick reads the picker when a button is pressed. The picker's values and its
 * 24-hour mode go into the saved-state bundle under the keys hour, minute and is24hour, and are
 * read back from it. Every method that touches the picker logs failures instead of throwing them.
 */
package app.ringtone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.selravel.utils.CrashlyticsUtil;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class TimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {
	
	/**
	 * The callback interface used to indicate the user is done filling in the
	 * time (they clicked on the positive button).
	 */
	public interface TimeSetCallback {
		/**
		 * @param view The view associated with this listener.
		 * @param hourOfDay The hour that was set.
		 * @param minute    The minute that was set.
		 */
		void onTimeSet(TimePicker view, int hourOfDay, int minute);
		
		/**
		 * Called from onClick when the negative button is pressed.
		 */
		void onTimeCancelled(TimePicker view);
	}
	
	private TimePicker timePicker;
	private final TimeSetCallback callback;
	/**
	 * These hold the constructor's initial values only; the values later reported and saved are
	 * read from the picker, not from these fields.
	 */
	int hour;
	int minute;
	boolean is24Hour;
	
	/**
	 * @param context         Parent.
	 * @param callBack        How parent is notified.
	 * @param hourOfDay       The initial hour.
	 * @param minute          The initial minute.
	 */
	public TimePickerDialog(Context context, CharSequence title, CharSequence okText, CharSequence cancelText, TimeSetCallback callBack,
			int hourOfDay, int minute, boolean is24HourView) {
		// A theme id of 0 lets AlertDialog use the default alert dialog theme from the context.
		super(context, 0);
		callback = callBack;
		this.hour = hourOfDay;
		this.minute = minute;
		this.is24Hour = is24HourView;
		
		setIcon(0);
		setTitle(title);
		
		Context themeContext = getContext();
		
		setButton(DialogInterface.BUTTON_POSITIVE, okText, this);
		// The negative label goes through toGrayHtml, so it is drawn gray while the positive label
		// keeps the normal text color.
		setButton(DialogInterface.BUTTON_NEGATIVE, toGrayHtml(cancelText), this);
		try {
			LayoutInflater inflater = (LayoutInflater) themeContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent because setView attaches it to the dialog.
			View view = inflater.inflate(LayoutIds.dialog_hacked_time_picker, null);
			setView(view);
			timePicker = (TimePicker) view.findViewById(ResourceIds.timePicker);
			
			// initialize state
			timePicker.setIs24HourView(is24Hour);
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(minute);
			timePicker.setOnTimeChangedListener(this);
		} catch (Exception e) {
			// If inflation or setup throws, the dialog is dismissed and timePicker may stay null;
			// the later methods that use it then fall into their own catch blocks.
			this.dismiss();
			CrashlyticsUtil.logException(e);
		}
	}
	
	/**
	 * Converts origin to a string, so any styling it carried is dropped, and wraps it in a font
	 * tag colored #AAAAAA; if parsing throws an exception, origin is returned unchanged.
	 */
	public static CharSequence toGrayHtml(CharSequence origin) {
		try {
			return Html.fromHtml("<font color='#AAAAAA'>" + origin + "</font>", Html.FROM_HTML_MODE_LEGACY);
		} catch (Exception e) {
			e.printStackTrace();
			return origin;
		}
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// Missing keys read back as 0 and false, so a bundle without them sets the picker to
			// 00:00 in 12-hour mode.
			int hour = savedInstanceState.getInt("hour");
			int minute = savedInstanceState.getInt("minute");
			boolean is24 = savedInstanceState.getBoolean("is24hour");
			timePicker.setIs24HourView(is24);
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(minute);
		} catch (Exception e) {
			CrashlyticsUtil.logException(e);
		}
	}
	
	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();
		try {
			state.putInt("hour", timePicker.getCurrentHour());
			state.putInt("minute", timePicker.getCurrentMinute());
			state.putBoolean("is24hour", timePicker.is24HourView());
		} catch (Exception e) {
			CrashlyticsUtil.logException(e);
		}
		return state;
	}
	
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			if (callback != null) {
				// Focus is cleared before the values are read so the picker commits any value
				// still being edited in its fields.
				timePicker.clearFocus();
				if (which == DialogInterface.BUTTON_POSITIVE) {
					callback.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
				} else if (which == DialogInterface.BUTTON_NEGATIVE) {
					callback.onTimeCancelled(timePicker);
				}
			}
		} catch (Exception e) {
			CrashlyticsUtil.logException(e);
		}
	}
}
