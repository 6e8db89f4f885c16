/*
 * Builds a confirmation-code dialog once, in the constructor, and shows it on each execute.
 * Pressing OK sends the typed code to IKOLAuthenticator and closes the dialog.
 */
package com.raltaza.ktbapp.command;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.auth.IKOLAuthenticator;

public class ShowConfirmDialogCommand implements ICommand {

    private Dialog dialog;

    private EditText confirmCode;

    private Button ok;

    public ShowConfirmDialogCommand(final Context context) {
        this.dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // Sizes the window to wrap its content before the layout is set.
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.dialog.setContentView(R.layout.dialog_confirm_layout);

        this.confirmCode = (EditText) this.dialog.findViewById(R.id.dialogConfirmCode);
        this.ok = (Button) this.dialog.findViewById(R.id.dialogConfirmBtnOk);

        // Back can close the dialog, but a tap outside it does not.
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(false);

        this.ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is read at click time, so an empty field sends an empty string. Because
                // the same dialog is reused, a later execute still shows the code typed before.
                IKOLAuthenticator.getInstance(context).confirmUser(confirmCode.getText().toString());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void execute() {
        this.dialog.show();
    }

}
