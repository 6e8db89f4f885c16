/*
 * Builds a suggestion form screen, sizes its logo and send button from the screen width, and on
 * send validates the fields and posts them through IKOLDataPostService. onCreateView inflates the
 * layout, looks up the fields and labels inside the scroll view, and attaches the click listener.
 * That listener reads the fields, colors labels red for missing or invalid input, and builds an
 * IKOLSuggestionPostObject. The post goes out only when isOnline finds an active network, and the
 * success callback clears the form and resets the static uploadFilePath. onResume and onPause each
 * start an AsyncCheckInternet task.
 */
package com.raltaza.ktbapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaza.core.data.callback.IKOLDataPostCallBack;
import com.raltaza.core.data.connection.IKOLDataPostService;
import com.raltaza.core.data.constants.IKOLDataPostType;
import com.raltaza.core.data.model.IKOLDataPostObject;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLSuggestionPostObject;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.FragmentTags;
import com.raltaza.ktbapp.util.manager.CoreClass;

public class BaskanSuggestionsFragment extends Fragment {
    public static int dbInfo = 0;
    public static String connectionGenius = "t";
    private Bitmap bitmap;

    Activity sugGen;
    EditText nameTxt, topicTxt, emailTxt, phoneTxt, contentTxt;
    TextView geniusSpace, lblname, lbltopic, lblemail, lblcontent;
    Bitmap bmp;
    ImageView sendBut, setLoc, logoMain;
    String text;
    private Context context;
    EditText photoTxt;
    // Server icin kullanilan bilgiler-Start
    private String name = "", message = "", email = "", phone = "",
            latitude = "unknown", longitude = "unknown", content = "";
    private String tc = "";
    /**
     * Static, so the value is shared by every instance of this fragment; the success callback puts
     * it back to "empty".
     */
    public static String uploadFilePath = "empty";
    // Server icin kullanilan bilgiler-Finish
    int sendHeight, trinityHeight, trinityCalc, trinityHeightTablet,
            trinityCalcTablet, picHeight;
    private Thread thread;
    BaskanSuggestionsFragment instance;
    private ContentValues conValues;
    Uri newuri;
    private ScrollView scrollView;

    float density;
    DisplayMetrics metrics;
    public static String existingFileName;
    Dialog alert;
    int suggestionsInDBCount;
    CoreClass cc;
    boolean flag;
    LinearLayout sugLL;
    Bitmap geniusBitmap;
    // Resim boyutlandirmak icin
    int screenHeight;
    int screenWidth;
    LoadImageWithAsync liwa;

    /**
     * Private constructor reached through newInstance to keep the activity; the public no-argument
     * constructor is the one the framework uses when it recreates the fragment.
     */
    private BaskanSuggestionsFragment(Activity sug) {
        this.sugGen = sug;
    }

    public BaskanSuggestionsFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the current screen in the shared FragmentTags state as soon as the fragment is
        // created.
        FragmentTags.STATE = "SUGGESTION";

    }

    public static BaskanSuggestionsFragment newInstance(Activity sug) {
        BaskanSuggestionsFragment bde = new BaskanSuggestionsFragment(sug);

        return bde;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baskansuggestionsfragment,
                container, false);

        this.scrollView = (ScrollView) view.findViewById(R.id.scrollLAyout);

        this.context = this.getActivity();
        // Must run before the size math below, since trinityCalc, sendHeight and logoTotalHeight
        // all derive from screenWidth.
        getScreenSize();

        this.metrics = getResources().getDisplayMetrics();
        this.density = metrics.density;
        // Half the screen width minus 20 px; on a 720 px wide screen trinityCalc is 340, and
        // trinityHeight is 340 * 264 / 300 = 299 after integer division.
        trinityCalc = (screenWidth) / 2 - 20;
        trinityHeight = (trinityCalc * 264) / 300;

        Resources r = getResources();
        // 200 dp converted to pixels for the tablet button; at density 2.0 this gives 400 px, used
        // for both width and height.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                r.getDisplayMetrics());
        trinityHeightTablet = (int) (px);

        trinityCalcTablet = (int) (px);
        // Keeps a 300:116 width-to-height ratio for the send button; for trinityCalc 340 this is
        // 131 px.
        sendHeight = ((trinityCalc) * 116) / 300;
        // Creation and position of the Logo
        int logoTotalHeight = (screenWidth / 2 * 280) / 450;

        // The logo spans the full width, and its height is half the width scaled by 280/450; a 720
        // px screen gives 360 * 280 / 450 = 224 px.
        LinearLayout.LayoutParams layParLogo = new LinearLayout.LayoutParams(
                screenWidth, logoTotalHeight);

        // Replaces the activity passed to newInstance with the one now hosting the fragment.
        this.sugGen = getActivity();

        // Views are looked up in the scroll view, so these ids must sit inside scrollLAyout in the
        // layout.
        this.sendBut = (ImageView) this.scrollView
                .findViewById(R.id.sendSuggestionButton);
        this.nameTxt = (EditText) this.scrollView
                .findViewById(R.id.txtSuggestName);
        this.topicTxt = (EditText) this.scrollView
                .findViewById(R.id.txtSuggestTopic);
        this.emailTxt = (EditText) this.scrollView
                .findViewById(R.id.txtSuggestEmail);
        this.phoneTxt = (EditText) this.scrollView
                .findViewById(R.id.txtSuggestPhone);
        this.contentTxt = (EditText) this.scrollView
                .findViewById(R.id.txtSuggestContent);

        this.lblcontent = (TextView) this.scrollView
                .findViewById(R.id.textViewContent);
        this.lblemail = (TextView) this.scrollView
                .findViewById(R.id.textViewEmail);
        this.lblname = (TextView) this.scrollView
                .findViewById(R.id.textViewName);
        this.lbltopic = (TextView) this.scrollView
                .findViewById(R.id.textViewTitle);

        this.sugLL = (LinearLayout) this.scrollView
                .findViewById(R.id.SuggestionsLL);

        this.geniusSpace = (TextView) this.scrollView
                .findViewById(R.id.addressSpace);

        this.logoMain = (ImageView) this.scrollView
                .findViewById(R.id.istekSikayetLogo);
        this.logoMain.setLayoutParams(layParLogo);

        FrameLayout.LayoutParams optLP = new FrameLayout.LayoutParams(
                trinityCalc - 25, trinityHeight - 12);
        optLP.leftMargin = 10;

        this.sendBut.setLayoutParams(new LinearLayout.LayoutParams(trinityCalc,
                sendHeight));

        // On large or xlarge screens the button size set just above is replaced with the 200 dp
        // square, and the message box gets at least 12 lines.
        if (isTablet(context)) {
            this.sendBut.setLayoutParams(new LinearLayout.LayoutParams(
                    trinityCalcTablet, trinityHeightTablet));
            this.contentTxt.setMinLines(12);
        }
        this.conValues = new ContentValues();

        this.sendBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The fields are read into the instance strings on every click, so they hold the
                // latest form text when the post object is built.
                name = BaskanSuggestionsFragment.this.nameTxt.getText()
                        .toString();
                message = BaskanSuggestionsFragment.this.topicTxt.getText()
                        .toString();
                email = BaskanSuggestionsFragment.this.emailTxt.getText()
                        .toString();
                phone = BaskanSuggestionsFragment.this.phoneTxt.getText()
                        .toString();
                content = BaskanSuggestionsFragment.this.contentTxt.getText()
                        .toString();

                // Highlight missing or invalid fields and show the error
                if (name.equals("") || message.equals("") || email.equals("") || content.equals("") || !isValidEmail(email)) {
                    // Base message naming the required fields; the email checks below may append
                    // one more line.
                    String errorMessage = "İsim, Email, Konu ve Mesaj alanları boş olamaz.";


                    if (name.equals("")) {
                        lblname.setTextColor(Color.RED);
                    } else {
                        lblname.setTextColor(Color.WHITE);
                    }

                    if (message.equals("")) {
                        lbltopic.setTextColor(Color.RED);
                    } else {
                        lbltopic.setTextColor(Color.WHITE);
                    }

                    if (content.equals("")) {
                        lblcontent.setTextColor(Color.RED);
                    } else {
                        lblcontent.setTextColor(Color.WHITE);
                    }

                    // An empty email and a malformed one both add the invalid-email line and turn
                    // its label red; a nonempty valid email turns it white.
                    if (email.equals("")) {
                        lblemail.setTextColor(Color.RED);
                        errorMessage += "\nGeçersiz email adresi";
                    } else {
                        lblemail.setTextColor(Color.WHITE);
                        if (isValidEmail(email)) {
                            lblemail.setTextColor(Color.WHITE);
                        } else {
                            lblemail.setTextColor(Color.RED);
                            errorMessage += "\nGeçersiz email adresi";
                        }

                    }


                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    // Returning here means nothing is posted until every required field is filled
                    // and the email matches.
                    return;
                }

                // Resets all labels to white after a valid attempt, clearing red marks left by an
                // earlier failed one.
                lblcontent.setTextColor(Color.WHITE);
                lblname.setTextColor(Color.WHITE);
                lblemail.setTextColor(Color.WHITE);
                lbltopic.setTextColor(Color.WHITE);

                // The topic field goes into message and the message body into subject; phone is
                // not validated and may be empty.
                IKOLSuggestionPostObject suggestionPostObject = new IKOLSuggestionPostObject();
                suggestionPostObject.setName(name);
                suggestionPostObject.setMessage(message);
                suggestionPostObject.setMail(email);
                suggestionPostObject.setPhone(phone);
                suggestionPostObject.setSubject(content);

                if (isOnline()) {
                    // The callbacks show toasts through the context captured in onCreateView.
                    IKOLDataPostService.getmInstance(context).postObjectForType(suggestionPostObject, IKOLDataPostType.IKOLDataPostTypeSuggestion, new IKOLDataPostCallBack() {
                        @Override
                        public void onSuccess(IKOLDataPostObject postObject) {
                            String defaultSucc = context.getResources()
                                    .getString(R.string.suggestion_form)
                                    + " "
                                    + context.getResources().getString(
                                    R.string.sending_successful);

                            Toast.makeText(context, defaultSucc,
                                    Toast.LENGTH_LONG).show();

                            // After a successful post the static upload path goes back to "empty"
                            // and all five fields are cleared for the next entry.
                            uploadFilePath = "empty";
                            nameTxt.setText("");
                            topicTxt.setText("");
                            emailTxt.setText("");
                            phoneTxt.setText("");
                            contentTxt.setText("");
                        }

                        @Override
                        public void onFail(IKOLDataPostObject postObject, IKOLDataRequestException error) {
                            Toast.makeText(
                                    context,
                                    R.string.sending_unsuccessful,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {

                    // Uses the application context for the offline toast rather than the stored
                    // fragment context.
                    Toast.makeText(
                            getActivity().getApplicationContext(),
                            R.string.no_internet_connection,
                            Toast.LENGTH_SHORT).show();

                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new AsyncCheckInternet task is started on each resume and again on each pause.
        new AsyncCheckInternet().execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        new AsyncCheckInternet().execute();
        this.flag = false;
    }

    /**
     * Display.getHeight and getWidth give the size in pixels, which the layout math in
     * onCreateView uses directly.
     */
    private void getScreenSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        this.screenHeight = display.getHeight();

        this.screenWidth = display.getWidth();
    }

    /**
     * Queries external image storage sorted by _ID descending, so the first row is the image with
     * the highest id; returns its DATA path, or null when the cursor has no rows.
     */
    private String getLastImageId() {
        final String[] imageColumns = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA};

        final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";

        Cursor imageCursor = getActivity().managedQuery(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns,
                null, null, imageOrderBy);

        int id = 0;
        String path = null;
        if (imageCursor.moveToFirst()) {
            id = imageCursor.getInt(imageCursor
                    .getColumnIndex(MediaStore.Images.Media._ID));
            path = imageCursor.getString(imageCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
        }
        return path;
    }

    public boolean isTablet(Context context) {
        // Both large and xlarge layouts count as tablets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Null returns false; otherwise the whole text must match Patterns.EMAIL_ADDRESS, so an empty
     * string and text with extra characters around an address both fail.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Same test as the location handler's: a null active network means offline, and a network that
     * is connected or connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
