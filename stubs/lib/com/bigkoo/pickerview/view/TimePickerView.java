/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry does not serve: a
 * date picker dialog limited to the builder's range; confirming hands the chosen day to the
 * listener.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView implements DatePickerDialog.OnDateSetListener {

    private final TimePickerBuilder mBuilder;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
    }

    /**
     * The builder's type is ignored: this stub always shows a year-month-day DatePickerDialog,
     * whereas the library draws wheel columns for the fields that type enables.
     */
    public void show() {
        Calendar date = mBuilder.date != null ? mBuilder.date : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mBuilder.context, this,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (mBuilder.startDate != null) {
            dialog.getDatePicker().setMinDate(mBuilder.startDate.getTimeInMillis());
        }
        if (mBuilder.endDate != null) {
            dialog.getDatePicker().setMaxDate(mBuilder.endDate.getTimeInMillis());
        }
        dialog.setCanceledOnTouchOutside(mBuilder.outSideCancelable);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar chosen = Calendar.getInstance();
        chosen.set(year, month, dayOfMonth);
        mBuilder.listener.onTimeSelect(chosen.getTime(), view);
    }
}
