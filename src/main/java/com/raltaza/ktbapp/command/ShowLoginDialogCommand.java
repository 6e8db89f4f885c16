/*
 * Builds a username and password dialog once, in the constructor, and shows it on each execute. On
 * OK, the typed values are stored in a SecurePreferences store named AUTH, opened with the
 * AUTH_API_KEY string resource, and IKOLAuthenticator is then asked to log in. Cancel only closes
 * the dialog.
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
import com.raltaza.ktbapp.util.SecurePreferences;

public class ShowLoginDialogCommand implements ICommand {

    private Dialog dialog;
    private SecurePreferences preferences;

    private EditText userName, password;
    private Button ok, cancel;

    public ShowLoginDialogCommand(final Context context) {
        this.dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.dialog.setContentView(R.layout.dialog_login_layout);

        this.userName = (EditText) this.dialog.findViewById(R.id.dialogUserName);
        this.password = (EditText) this.dialog.findViewById(R.id.dialogPw);
        this.ok = (Button) this.dialog.findViewById(R.id.dialogBtnOk);
        this.cancel = (Button) this.dialog.findViewById(R.id.dialogBtnCancel);

        // Back closes the dialog; a tap outside it does not.
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(false);

        // Opened with the application context rather than the context the dialog was built with.
        this.preferences = new SecurePreferences(context.getApplicationContext(), "AUTH",
                context.getResources().getString(R.string.AUTH_API_KEY), true);

        this.cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        this.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are written before loginUser is called, and loginUser takes no
                // arguments. Empty fields are stored as empty strings.
                preferences.put("username", userName.getText().toString());
                preferences.put("password", password.getText().toString());
                IKOLAuthenticator.getInstance(context).loginUser();
                // The dialog is kept, not rebuilt, so the next execute shows the fields with their
                // earlier text.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void execute() {
        this.dialog.show();
    }

}
