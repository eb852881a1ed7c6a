/*
 * Loading dialog built from the dialog_progress layout with the given text in tv_message.
 * createDialog returns it unshown, so the caller decides when to show it.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.gx.sazx.R;

/**
 * 加载框
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog createDialog(Context context, String message) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        // requestWindowFeature must come before setContentView, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        // Outside touches are ignored, but back still cancels the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
