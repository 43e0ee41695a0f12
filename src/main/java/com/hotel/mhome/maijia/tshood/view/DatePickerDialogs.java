/*
 * Uses the platform date dialog with its calendar view turned off, and hides the day column that
 * the system id "day" finds.
 */
package com.hotel.mhome.maijia.tshood.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/** 只选年月的日期对话框 */
public class DatePickerDialogs extends DatePickerDialog {

    public interface OnDateSetListener extends DatePickerDialog.OnDateSetListener {
    }

    public DatePickerDialogs(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        // A theme of 0 falls back to the Holo light dialog theme.
        super(context, theme != 0 ? theme : android.R.style.Theme_Holo_Light_Dialog, listener, year, monthOfYear, dayOfMonth);
        getDatePicker().setCalendarViewShown(false);
        View day = getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        // On a layout without that id the lookup gives null, and the day column stays visible.
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }
}
