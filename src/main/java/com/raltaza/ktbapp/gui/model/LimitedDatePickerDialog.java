package com.raltaza.ktbapp.gui.model;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker that opens on the given date and allows no day after today, since the exchange
 * publishes no figures for days that have not come yet.
 */
public class LimitedDatePickerDialog extends DatePickerDialog {

	public LimitedDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		getDatePicker().setMaxDate(System.currentTimeMillis());
	}
}
