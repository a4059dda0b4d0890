/*
 * Shows a themed alert dialog whose title and message are string resource ids. newInstance stores
 * these ids in the fragment arguments, so they are available again when the fragment is
 * re-created. makePositive adds an OK button that calls doPositiveClick, which is an empty public
 * hook a subclass can override. makeNegative returns the builder unchanged.
 */
package com.melvavik.midrange.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.melvavik.kcm.R;

public class AlertDlg extends DialogFragment
{
    public static AlertDlg newInstance(int title, int message)
    {
        AlertDlg frag = new AlertDlg();
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("message", message);
        frag.setArguments(args);
        return frag;
    }

    public AlertDialog.Builder makePositive(AlertDialog.Builder b)
    {
        return b.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                doPositiveClick();
            }
        });
    }

    public AlertDialog.Builder makeNegative(AlertDialog.Builder b)
    {
        return b;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // This needs arguments written by newInstance, because getArguments() is null otherwise. A
        // missing key reads as 0.
        int title = getArguments().getInt("title");
        int message = getArguments().getInt("message");

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity(), R.style.DialogWindow).setIcon(R.drawable.alert_ico).setTitle(title).setMessage(message);

        return b.create();
    }

    public void doPositiveClick()
    {

    }
}
