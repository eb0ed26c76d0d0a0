/*
 * Shows a date picker limited to the past year and formats dates as text. show builds the picker
 * and routes the chosen Date through getTime, which formats it and marks today; long2Date and
 * getCurrentDate format other timestamps on their own.
 */
package smart.bozedu.com.smartschool.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerUtil {

    public static void show(Context context, final OnTimeSelect onTimeSelect) {
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        // The range runs from the same calendar date one year back to today, and set keeps the
        // current time of day. On 29 February the lenient Calendar rolls the year-back date to 1
        // March.
        startDate.set(startDate.get(Calendar.YEAR) - 1, startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onTimeSelect == null) {
                    return;
                }
                onTimeSelect.onTimeSelect(getTime(date));
            }
        });
        builder.setOutSideCancelable(false);
        builder.setDate(endDate);
        builder.setRangDate(startDate,endDate);
        // Only the year, month and day columns are shown; hour, minute and second are hidden.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.build().show();
    }

    public interface OnTimeSelect {
        void onTimeSelect(String time);
    }

    public static String getTime(Date date) {
        // Both the chosen date and the current moment are formatted to day precision, so the time
        // of day is ignored when deciding whether the choice is today.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        Date current = new Date(System.currentTimeMillis());
        String currentTime = format.format(current);
        String choiceTime = format.format(date);
        if (TextUtils.equals(currentTime, choiceTime)) {
            return format.format(date) + " 今天";
        }
        return format.format(date);
    }

    public static String long2Date(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // date is in seconds since the epoch and is scaled to milliseconds; for example 60 becomes
        // 60000 ms, one minute after the epoch, shown in the default time zone.
        return format.format(new Date(date*1000));
    }

    /**
     * Calendar.DAY_OF_WEEK runs from SUNDAY to SATURDAY, which the switch maps to weekday labels.
     */
    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        int day = instance.get(Calendar.DAY_OF_WEEK);
        String week = "";
        switch (day) {
            case Calendar.SUNDAY:
                week = " 周日";
                break;
            case Calendar.MONDAY:
                week = " 周一";
                break;
            case Calendar.TUESDAY:
                week = " 周二";
                break;
            case Calendar.WEDNESDAY:
                week = " 周三";
                break;
            case Calendar.THURSDAY:
                week = " 周四";
                break;
            case Calendar.FRIDAY:
                week = " 周五";
                break;
            case Calendar.SATURDAY:
                week = " 周六";
                break;
        }
        Date date = new Date(System.currentTimeMillis());
        return format.format(date)
                + week;
    }
}
