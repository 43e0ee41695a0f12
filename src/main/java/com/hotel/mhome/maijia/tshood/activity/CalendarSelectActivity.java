/*
 * Lets the user pick arrival and departure dates, seeded from the arrDate and depDate extras. It
 * returns every day from arrival through departure as a list of CalendarDay under dateList, with
 * RESULT_OK. Departure must fall after arrival; otherwise a toast is shown and nothing is
 * returned.
 */
package com.hotel.mhome.maijia.tshood.activity;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.henry.calendarview.SimpleMonthAdapter;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.utils.MyTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 选择入住、离店日期，返回从入住到离店的每一天 (dateList)
 */
public class CalendarSelectActivity extends BaseActivity {
    private DatePicker dp_arr, dp_dep;

    @Override
    public void initWidget() {
        setContentView(R.layout.activity_calendar_select);
        dp_arr = (DatePicker) findViewById(R.id.dp_arr);
        dp_dep = (DatePicker) findViewById(R.id.dp_dep);
        setDate(dp_arr, getIntent().getStringExtra("arrDate"));
        setDate(dp_dep, getIntent().getStringExtra("depDate"));
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, as GregorianCalendar expects, so the values
                // pass straight through.
                Calendar day = new GregorianCalendar(dp_arr.getYear(), dp_arr.getMonth(), dp_arr.getDayOfMonth());
                Calendar dep = new GregorianCalendar(dp_dep.getYear(), dp_dep.getMonth(), dp_dep.getDayOfMonth());
                // Equal dates fail too, so at least one night is required.
                if (!dep.after(day)) {
                    MyTools.showToast(CalendarSelectActivity.this, "离店日期须晚于入住日期");
                    return;
                }
                ArrayList<SimpleMonthAdapter.CalendarDay> dateList = new ArrayList<>();
                // Both ends are included: arrival on the 1st and departure on the 3rd yield the
                // 1st, 2nd and 3rd.
                while (!day.after(dep)) {
                    dateList.add(new SimpleMonthAdapter.CalendarDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
                    day.add(Calendar.DATE, 1);
                }
                setResult(RESULT_OK, new Intent().putExtra("dateList", dateList));
                finish();
            }
        });
    }

    private void setDate(DatePicker picker, String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            // A missing or malformed extra makes parse throw; the catch leaves the picker on its
            // current date.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Rback(View view) {
        finish();
    }
}
