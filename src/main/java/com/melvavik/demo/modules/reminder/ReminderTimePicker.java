/*
 * Builds a dialog with a title, an on/off button and a TimePicker, and reports the choice through
 * OnSetReminderListener. The constructor builds the dialog at once from the given state, and
 * show() displays it. The button only flips isOn and its background. Save then calls onSet with
 * the picked time when isOn is true, or onCancel when it is false, while the negative button
 * closes the dialog with no callback.
 */
package com.melvavik.demo.modules.reminder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.melvavik.demo.R;

public class ReminderTimePicker {

    public TimePicker timePicker;
    public Button switchButton;
    public final String title;
    /**
     * Index 0 is the hour (0–23) and index 1 the minute. Both are read once, when the dialog is
     * built.
     */
    public int[] timeArr;
    public OnSetReminderListener mCallback;
    public boolean isOn;
    public AlertDialog alertDialog;


    public ReminderTimePicker(Context context, String title, boolean isOn, int[] timeArr, OnSetReminderListener onSetReminderListener){
        this.title = title;
        this.mCallback = onSetReminderListener;
        this.isOn = isOn;
        this.timeArr = timeArr;
        // The fields must be assigned before this call, since onCreateDialog reads title, isOn and
        // timeArr.
        this.onCreateDialog(context);
    }

    public interface OnSetReminderListener {
        void onSet(int h, int m);
        void onCancel();
    }

    private void initSwitch(boolean is) {
        switchButton.setBackgroundResource(is ? R.drawable.switch_on : R.drawable.switch_off);
    }
    private void onSwitchClick(){
         // Nothing is stored here; the change takes effect only if Save is pressed.
         isOn = !isOn;
         initSwitch(isOn);
    }

    private void setTime() {
        if(isOn) {
            mCallback.onSet(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
        else{
            mCallback.onCancel();
        }
    }

    public void onCreateDialog(Context context) {
       LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       final View dialogView = inflater.inflate(R.layout.reminder_dialog, null);
       TextView tvTitle = (TextView) dialogView.findViewById(R.id.title);
        timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
        switchButton = (Button) dialogView.findViewById(R.id.bt_switch);
        tvTitle.setText(title);
        initSwitch(isOn);
        timePicker.setCurrentHour(timeArr[0]);
        timePicker.setCurrentMinute(timeArr[1]);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchClick();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setPositiveButton(context.getString(R.string.reminder_dialog_bt_save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                setTime();
            }
        });
        // With a null listener the dialog just closes, so the reminder keeps its previous state.
        builder.setNegativeButton(context.getString(R.string.reminder_dialog_bt_cancel), null);
        alertDialog = builder.create();
    }

     public void show(){
        alertDialog.show();
    }

}
