// Stand-in for Android-PickerView's TimePickerView: a time dialog (hours and minutes, from now);
// the picked time of today goes to the listener.
package com.bigkoo.pickerview.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Always a 24-hour hour-and-minute dialog; Android-PickerView instead shows the wheels that
     * setType turned on.
     */
    public void show() {
        final Calendar time = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                time.set(Calendar.HOUR_OF_DAY, hourOfDay);
                time.set(Calendar.MINUTE, minute);
                listener.onTimeSelect(time.getTime(), view);
            }
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
    }
}
