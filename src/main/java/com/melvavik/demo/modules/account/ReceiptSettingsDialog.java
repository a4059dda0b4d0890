/*
 * A settings dialog for receipts: the user picks yes or no in a radio group and types an e-mail
 * address. The constructor hands the layout to DummyDialog and then looks up both views in it. The
 * getters and setters read and write those two views directly. validate() checks the typed e-mail
 * with TextTools and marks the field with an error message when the check fails.
 */
package com.melvavik.demo.modules.account;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.TextTools;
import com.melvavik.demo.utils.dialogs.DummyDialog;

public class ReceiptSettingsDialog extends DummyDialog {

    public static final int CONTENT_ID = R.layout.give_receipt_settings_dialog_layout;

    public final RadioGroup enabledGroup;
    public final EditText   email;


    public ReceiptSettingsDialog( Context context ) {

        super( context, CONTENT_ID );

        setTitle( R.string.give_receipt_settings );
        setPositiveButtonText( context.getString( R.string.save ) );
        enabledGroup = (RadioGroup) findViewById( R.id.enabledGroup );
        email = (EditText) findViewById( R.id.email );
    }


    public String getEmail() {

        return email.getText().toString();
    }


    public boolean isEnabled() {

        // Only the button with id yes counts as enabled; with nothing checked the group reports
        // -1, so the result is false.
        return enabledGroup.getCheckedRadioButtonId() == R.id.yes;
    }


    public void setEmail( String value ) {

        email.setText( value );
    }


    public void setEnabled( boolean value ) {

        final int checkId = value ? R.id.yes : R.id.no;
        // The button is looked up inside the group. Checking it makes the RadioGroup uncheck its
        // sibling, so exactly one of yes and no stays selected.
        RadioButton button = (RadioButton) enabledGroup.findViewById( checkId );
        button.setChecked( true );
    }


    @Override public boolean validate() {

        boolean res = true;
        // An invalid address leaves the field showing the error and returns false; a valid one
        // leaves any earlier error on the field untouched.
        if ( !TextTools.isEmailValid( email.getText().toString() ) ) {
            String errMsg = getContext().getResources().getString( R.string.email_is_not_valid );
            email.setError( errMsg );
            res = false;
        }
        return res;
    }
}
