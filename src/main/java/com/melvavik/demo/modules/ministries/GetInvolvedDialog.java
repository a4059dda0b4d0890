/*
 * Dialog subclass that only supplies the ministries get-involved layout to its parent constructor.
 */
package com.melvavik.demo.modules.ministries;

import android.content.Context;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.ThanksDialog;

public class GetInvolvedDialog extends ThanksDialog {
	public GetInvolvedDialog(Context context) {
		super(context, R.layout.ministries_get_involved_dlg);
	}
}
