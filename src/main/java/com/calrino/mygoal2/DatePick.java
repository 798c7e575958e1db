/*
 * Shows a date picker opened on the current date. The hosting activity is cast to SubjectActivity
 * and passed as the dialog's date listener, so the chosen date goes to that activity and not to
 * this fragment's own onDateSet.
 */
package com.calrino.mygoal2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePick extends DialogFragment implements DatePickerDialog.OnDateSetListener  {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //現在の日付を取得
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based (the first month gives 0), which is the form
        // DatePickerDialog expects, so no adjustment is made here.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The cast throws ClassCastException when the fragment is shown from any activity other
        // than SubjectActivity.
        return new DatePickerDialog(getActivity(),(SubjectActivity)getActivity(),year,month,day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

    }
}
