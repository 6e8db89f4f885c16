/*
 * Collects a suggestion from the user (email, name, tcNumber, phone, subject, message), optionally
 * with a photo and a map location, and posts it with AsyncHttpClient. onCreate wires the
 * validators and click listeners. A photo comes either from a gallery pick or from a camera
 * capture, and both paths end in onActivityResult, which records the file path in the static
 * bmpPhotoPath and shows a preview. Location arrives through LocationUpdateReceiver, which is
 * registered in onResume and unregistered in onPause, and it is only read when the location image
 * is tapped. The send handler reads the fields, bmpPhotoPath, latitude and longtitude at click
 * time, so whatever state the other handlers left behind is what gets uploaded.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.raltaza.gui.staticmagicmap.manager.location.LocationManager;
import com.raltaza.ikolcorelibrary.IKOLApplication;
import com.raltaza.ikolcorelibrary.util.IKOLConnectivity;
import com.raltaza.ikolviewlibrary.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.novoda.location.exception.NoProviderAvailable;
import com.squareup.picasso.Picasso;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.EmailValidator;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.throrinstudio.android.common.libs.validator.validator.PhoneValidator;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import edu.mit.mobile.android.maps.GoogleStaticMaps;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SuggestionActivity extends Activity {
	EditText email;
	
    EditText name;
    
    EditText tcNumber;
     
    EditText phone;
   
    EditText message;
    
    EditText subject;
   
    Button   btnSend;
   
    IKOLApplication idealApplication;
    
    private static final int PICK_IMAGE = 1;
    
    AsyncHttpClient client;
     
    ImageView setLocationImage;
    
    /**
     * locationPath holds the static map URL, and longtitude and latitude hold the coordinates as
     * text. All three are empty strings while no location is attached, and the send handler posts
     * the two coordinates even when they are empty.
     */
    String locationPath = "", longtitude = "", latitude = "";
   
    Bitmap bmpPhoto;
    
    /**
     * Static, so the chosen photo path is shared beyond a single instance. onCreate clears it only
     * on a fresh start, and the static convertImageUriToFile writes it directly. An empty string
     * means no photo is attached.
     */
    static String bmpPhotoPath = "";
   
    ImageView removeLocation, photoUploadImage, removePhoto;
    
    /**
     * Holds whichever confirmation or source dialog was created last; each click builds a new one
     * and overwrites this reference.
     */
    Dialog alert;

    /**
     * Last location delivered by LocationUpdateReceiver; it stays null until the first broadcast
     * arrives after onResume.
     */
    Location location;
    
    LocationUpdateReceiver mReceiver;
    
    private GoogleStaticMaps gsm;
    
    private String link;

    //For Take Photo
    ImageView imageView;
    public static final String DEBUG_TAG = "CameraDemo";
    static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 123;
    int TAKE_PHOTO_CODE = 1888;
    /**
     * Static default that setImageUri replaces with the path of the file it names; getImagePath
     * returns it.
     */
    public static String filepath = "sample_school_screenshot_test";
    File photoFile;
    private int cameraId = 0;
    
    /**
     * Resolved when the instance is constructed, before onCreate creates the folder.
     */
    final String dir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/picFolder/";
    Uri imageUri = null;
    /**
     * Self reference, passed as the Activity argument to the static convertImageUriToFile.
     */
    SuggestionActivity CameraActivity = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ikolviewlibrary_activity_suggestion);
        CameraActivity = this;
        // The camera URI is restored so that a capture result can still be resolved after the
        // activity is recreated. Only a fresh start clears the static photo path, so a recreated
        // screen keeps its attached photo.
        if (savedInstanceState != null)
            imageUri = savedInstanceState.getParcelable("imageUri");
        else
            bmpPhotoPath = "";
        /*Kullanicidan alinan bilgiler*/        
        this.email      =   (EditText)findViewById(R.id.txtEmail);
        this.name       =   (EditText)findViewById(R.id.txtName);
        this.tcNumber   =   (EditText)findViewById(R.id.txtTC);
        this.phone      =   (EditText)findViewById(R.id.txtTel);
        this.message    =   (EditText)findViewById(R.id.txtMesaj);
        this.subject    =   (EditText)findViewById(R.id.txtKonu);

        this.btnSend    =   (Button) findViewById(R.id.btnSend);
        
        this.setLocationImage   = (ImageView)findViewById(R.id.setLocationImage);
        
        this.removeLocation     = (ImageView)findViewById(R.id.removeLocation);
        
        this.photoUploadImage   = (ImageView)findViewById(R.id.photoUploadImage);
        this.removePhoto        = (ImageView)findViewById(R.id.removePhoto);

        this.idealApplication   = (IKOLApplication)getApplication();
        
        this.mReceiver          = new LocationUpdateReceiver();
        
        this.client             = new AsyncHttpClient();
             

           /*Gonderici Bilgilerinin Validasyonu*/        
          Form form=new Form();
          
          Validate emailField = new Validate(email);
          Validate nameField = new Validate(name);
          Validate tcNumberField = new Validate(tcNumber);
          Validate phoneField = new Validate(phone);
          Validate messageField = new Validate(message);
          Validate subjectField = new Validate(subject);
          
          // Both validators run on the email field, so an empty address fails and a non-empty one
          // must also look like an email address.
          emailField.addValidator(new EmailValidator(this,R.string.validate_email)); 
          emailField.addValidator(new NotEmptyValidator(this,R.string.validate_email_empty));
          
          nameField.addValidator(new NotEmptyValidator(this,R.string.validate_name_empty));
          tcNumberField.addValidator(new NotEmptyValidator(this,R.string.validate_surname_empty));
          phoneField.addValidator(new PhoneValidator(this,R.string.validate_phone));
          messageField.addValidator(new NotEmptyValidator(this,R.string.validate_message_empty));
          subjectField.addValidator(new NotEmptyValidator(this,R.string.validate_subject_empty));
          
          // form.validate() checks only the fields added here: email, name, tcNumber, message and
          // subject.
          form.addValidates(emailField);
          form.addValidates(nameField);
          form.addValidates(tcNumberField);
          form.addValidates(messageField);
          form.addValidates(subjectField);
          
           // Create the storage directory if it does not exist
           File newdir = new File(dir); 
           // mkdirs also creates any missing parent folders and does nothing if the folder already
           // exists.
           newdir.mkdirs();

               
        /*
         * Kullanicidan alınan bilgilerin gonderilmesi
         * 
         */        
          this.btnSend.setOnClickListener(new View.OnClickListener() 
          {
              @Override
              public void onClick(View v) 
              {
            	  // The connectivity check comes before validation, so an offline user sees the
            	  // no-internet message even when the form is also incomplete.
            	  if(IKOLConnectivity.isConnectedToInternet(getApplicationContext()))
            	  {
	            	  if(form.validate())
	            	  {
	               	
	                    RequestParams requestParams = new RequestParams();
	                    // The server receives name and tcNumber joined by one space in a single
	                    // sender_name value; for example "Ali" and "12345" become "Ali 12345".
	                    requestParams.put("sender_name", name.getText().toString() + " " + tcNumber.getText().toString());
	                    requestParams.put("title", subject.getText().toString());
	                    requestParams.put("content" , message.getText().toString());
	                    requestParams.put("mail", email.getText().toString());
	                    requestParams.put("phone", phone.getText().toString());
	                    try 
	                    {                    	
	                    	// A photo is attached only when the path is non-empty; the empty
	                    	// string set by onCreate or by removing the photo means no userfile
	                    	// part is sent.
	                    	if(bmpPhotoPath != null && !bmpPhotoPath.equalsIgnoreCase(""))
	                    	{
	                    		Log.e("SUGGESTION userfile", bmpPhotoPath);
	                    			// RequestParams takes the File itself and throws
	                    			// FileNotFoundException if the path does not point to a
	                    			// readable file.
	                    			requestParams.put("userfile", new File(bmpPhotoPath));
	                    	}
	                    	else
	                    		Log.e("SUGGESTION userfile", " null");
						} 
	                    catch (FileNotFoundException e) 
	                    {
							// If the file cannot be attached, the user is told, and the suggestion
							// is still posted without the photo.
							e.printStackTrace();
			                Log.e("SUGGESTION bmpPhotoPath", "" + e);
							Crouton.makeText(SuggestionActivity.this, "resim eklenemedi", Style.ALERT).show();
						}
	                    // Coordinates are sent as strings and are empty when no location is
	                    // attached, so the server always receives both keys.
	                    requestParams.put("latitude",latitude);
	                    requestParams.put("longtitude", longtitude);
	            		// The post runs asynchronously: this click handler returns at once, and
	            		// the callbacks below report the outcome later.
	            		client.post(SuggestionActivity.this, "https://suggestions.example/deneme/index.php/api/post_objects/suggestion", requestParams, new AsyncHttpResponseHandler() 
	                    {	                
	                      @Override
	                      public void onSuccess(String response) {
	                    	  // The raw response body from the server is shown to the user as is.
	                    	  Log.e("SUGGESTION SUCESS", ""+response);
	                    	  Crouton.makeText(SuggestionActivity.this, ""+response, Style.INFO).show();
	                    	  
	                            
	                        }
	                        @Override
	                        public void onFailure(Throwable e, String response) {
	                        	Log.e("SUGGESTION FAILURE", "" + e);
	                        	Crouton.makeText(SuggestionActivity.this, "oneri gonderilemedi", Style.ALERT).show();
	                        }
	          
	                        @Override
	                        public void onStart() {
	                            // onStart fires when the request begins, before any success or
	                            // failure callback.
	                            Crouton.makeText(SuggestionActivity.this, R.string.contact_sending, Style.ALERT).show();
	                            
	                            super.onStart();
	                        }
	                    });
	            	  }
	            	  else
		                 {
		                     /*
		                      *  bilgiler eksıksız girilmediyse, kullanıcıya girmesı gereken alanlardakı
		                      *  hatayı belırtıyoruz.
		                      */          
		                    	 Crouton.makeText(SuggestionActivity.this, R.string.validate_fail, Style.ALERT).show();
		                    	 
		                 } 
            	  }
            	  else
            	  {
            		  Crouton.makeText(SuggestionActivity.this, R.string.intkon, Style.ALERT).show();
            		  
            	  }
              } 
            });
          
    
            setLocationImage.setOnClickListener(new View.OnClickListener() 
            {   
                @Override
                public void onClick(View v) 
                {
                	// Disabling the image stops repeated taps. Each branch below that does not
                	// attach a location makes the image clickable again.
                	setLocationImage.setClickable(false);
                  // getLocation asks the manager for a location, but this handler does not use its
                  // result. The map is built from the location field, which only
                  // LocationUpdateReceiver sets.
                  LocationManager locationManager = LocationManager.getInstance(SuggestionActivity.this);
                  if(IKOLConnectivity.isConnectedToInternet(getApplicationContext()))
                	  locationManager.getLocation();
                  else
                  {
                	  Crouton.makeText(SuggestionActivity.this, R.string.intkon, Style.ALERT).show();
                	  setLocationImage.setClickable(true);
                  }
                  // With no location yet, the tap only logs, and the user can tap again after a
                  // broadcast has delivered a location.
                  if (location == null)
                  {
                     Log.e("LOCATION", "NOT FOUND");
                     // Allow another attempt once a location fix arrives
                     setLocationImage.setClickable(true);
                  }
                  else
                  {
                	// Get your map from GoogleStaticMaps.
                        gsm = new GoogleStaticMaps(SuggestionActivity.this, new HashMap<String, String>());
                        // Get a new map from Google.
                        link = gsm.getMap((float)location.getLatitude() , (float)location.getLongitude() ,
                                       getResources().getDimensionPixelSize(R.dimen.button_addlocation_width),
                                       getResources().getDimensionPixelSize(R.dimen.button_addlocation_height), false, null).toString()
	                               + "&zoom=16&markers=size:mid|color:red|" + location.getLatitude() + "," + location.getLongitude()  
	                               + "&maptype=satellite&scale=2";

                        // Picasso loads the map asynchronously and shows the placeholder until the
                        // image arrives.
                        Picasso.with(SuggestionActivity.this).load(link).placeholder(R.drawable.campaign_placeholder).into(setLocationImage);
                        
                        locationPath = link;
                        
                        // Coordinates are stored as float text, so they carry fewer digits than
                        // the double values from Location.
                        longtitude = "" + (float)location.getLongitude();
                        latitude   = "" + (float)location.getLatitude();

                        // While a location is attached the image stays unclickable, so this remove
                        // button is the only way to replace the location.
                        removeLocation.setVisibility(View.VISIBLE);
                  }
                }
              });
            
            
            removeLocation.setOnClickListener(new View.OnClickListener() 
            {   
                @Override
                public void onClick(View v) 
                {
                    /**
                     * Short Alert Dialog that asks the user if they actually want to remove the location.
                     */
                    AlertDialog.Builder logoutDialog = new AlertDialog.Builder(SuggestionActivity.this);
                    logoutDialog.setTitle("UYARI");
                    logoutDialog.setMessage("Konumu kaldirmak istediginizden emin misiniz?");

                    /**
                     * If the user accepts, clear the location and restore the add location button.
                     */
                    logoutDialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Clearing all three fields means the next send posts empty
                            // coordinates.
                            longtitude = "";
                            latitude = ""; 
                            locationPath = "";
                            // Cancelling any map load still in flight keeps it from overwriting
                            // the default button image that is set next.
                            Picasso.with(SuggestionActivity.this).cancelRequest(setLocationImage);
                            setLocationImage.setImageResource(R.drawable.suggestions_add_location_button);

                            removeLocation.setVisibility(View.GONE);
                            setLocationImage.setClickable(true);
                            dialog.dismiss();
                        };

                    });

                    /**
                     * If the user declines, dismiss the dialog.
                     */
                    logoutDialog.setNegativeButton("Hayir", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Dismiss the dialog
                            dialog.dismiss();
                        };

                    });

                    alert = logoutDialog.create();
                    alert.show();
                }
              });
        
            photoUploadImage.setOnClickListener(new View.OnClickListener() 
            {   
                @Override
                public void onClick(View v) 
                {
                    /**
                     * Short Alert Dialog that asks the user where the picture should come from.
                     */
                    AlertDialog.Builder photoUploadDialog = new AlertDialog.Builder(SuggestionActivity.this);
                    photoUploadDialog.setTitle("Resim Gonder:");

                    /**
                     * Pick an existing picture from the gallery.
                     */
                    photoUploadDialog.setPositiveButton("Galeriden Ekle", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                         // The add-photo image stays disabled until onActivityResult handles the
                         // pick. It is re-enabled there on failure or cancellation, and after a
                         // successful pick only the remove-photo dialog enables it again.
                         photoUploadImage.setClickable(false);
                         Intent intent = new Intent();  
                            intent.setType("image/*");  
                            intent.setAction(Intent.ACTION_GET_CONTENT);  
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 
                            PICK_IMAGE);  
                            dialog.dismiss();                       
                        };

                    });

                    /**
                     * Take a new picture with the camera.
                     */
                   photoUploadDialog.setNegativeButton("Resim Cek", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            boolean isDeviceSupportCamera = false;

                            // Without a camera feature no capture intent is started, and only the
                            // message is shown.
                            isDeviceSupportCamera = SuggestionActivity.this.getPackageManager().
                                    hasSystemFeature(PackageManager.FEATURE_CAMERA);
                            if (!isDeviceSupportCamera) {
                        	    Crouton.makeText(SuggestionActivity.this, "No camera on this device", Style.ALERT).show();
                            
                            } else {

                                // The timestamp makes the MediaStore title unique to the second.
                                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                                String imageFileName = "Camera_Example_" + timeStamp + ".jpg";

                                // Create parameters for Intent with filename

                                ContentValues values = new ContentValues();

                                /***
                                 * The values array contains Media property like
                                 * Title,Description
                                 */

                                values.put(MediaStore.Images.Media.TITLE, imageFileName);
                                values.put(MediaStore.Images.Media.DESCRIPTION,
                                        "Image capture by camera");

                                // imageUri is the current activity attribute, define
                                // and save it for later usage
                              imageUri = SuggestionActivity.this.getContentResolver().insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                                // create new Intent

                                Intent intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                startActivityForResult(intent,
                                        CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);


                           } 
                            // Dismiss the dialog
                            dialog.dismiss();
                        };

                    });

                    alert = photoUploadDialog.create();
                    alert.show();
                }
              });
            
            
            removePhoto.setOnClickListener(new View.OnClickListener() 
            {   
                @Override
                public void onClick(View v) 
                {
                    /**
                     * Short Alert Dialog that asks the user if they actually want to remove the picture.
                     */
                    AlertDialog.Builder logoutDialog = new AlertDialog.Builder(SuggestionActivity.this);
                    logoutDialog.setTitle("UYARI");
                    logoutDialog.setMessage("Resmi kaldirmak istediginizden emin misiniz?");

                    /**
                     * If the user accepts, drop the picture and restore the add photo button.
                     */
                    logoutDialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                         
                            photoUploadImage.setImageResource(R.drawable.suggestions_add_photo_button);

                            removePhoto.setVisibility(View.INVISIBLE);
                            
                            // bmpPhoto keeps pointing at the recycled bitmap, so onDestroy checks
                            // isRecycled before recycling again.
                            if (bmpPhoto != null)
                                bmpPhoto.recycle();
                            // The removed picture must not be uploaded anymore
                            bmpPhotoPath = "";
                            
                            // Re-enabling the add-photo image lets the user choose a new picture.
                            photoUploadImage.setClickable(true);
                        };

                    });

                    /**
                     * If the user declines, dismiss the dialog.
                     */
                    logoutDialog.setNegativeButton("Hayir", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Dismiss the dialog
                            dialog.dismiss();
                        };

                    });

                    alert = logoutDialog.create();
                    alert.show();
                }
              });          
           
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved for the recreation case that onCreate handles.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onResume() {
        // Receiver registration and active updates are paired with onPause, so location broadcasts
        // reach this screen only while it is in the foreground.
        IntentFilter filter = new IntentFilter();
       filter.addAction(IKOLApplication.LOCATION_UPDATE_ACTION);
        registerReceiver(mReceiver, filter);
        try 
        {
        // If no location provider exists, the exception is only printed and the screen keeps
        // working; taps on the map image then keep logging that no location was found.
        IKOLApplication.getLocator().startActiveLocationUpdates();
        } 
        catch (NoProviderAvailable e)
        {
            e.printStackTrace();
        }
        super.onResume();
    } 

    @Override
    protected void onPause() 
    {
        // This mirrors onResume: unregistering a receiver that is not registered throws
        // IllegalArgumentException, so the two calls must stay paired.
        unregisterReceiver(mReceiver);
        IKOLApplication.getLocator().stopLocationUpdates();
        super.onPause();
    } 
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // imageView is looked up here so that both the gallery branch and the LoadImagesFromSDCard
        // task, which finishes later, can use it.
        imageView = (ImageView) findViewById(R.id.photoUploadImage);
        Log.e("SUGGESTION TAKE_PHOTO_CODE", " here");
        // The gallery image is decoded with sampling through decodeFile.
        if(requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) 
        {  
            // The DATA column of the returned content URI gives a file path. A provider without
            // that column, or an empty cursor, leaves picturePath null.
            Uri selectedImage = data.getData();  
            String[] filePathColumn = { MediaStore.Images.Media.DATA };  
   
            Cursor cursor = getContentResolver().query(selectedImage,  
                    filePathColumn, null, null, null);  
            String picturePath = null;
            if (cursor != null)
            {
                try
                {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0 && cursor.moveToFirst())
                        picturePath = cursor.getString(columnIndex);
                }
                finally
                {
                    // The finally block closes the cursor even when reading it throws.
                    cursor.close();
                }
            }
            
            // Without a file path nothing is attached, and the add-photo image is enabled again
            // for another try.
            if (picturePath == null)
            {
                Crouton.makeText(SuggestionActivity.this, "resim eklenemedi", Style.ALERT).show();
                photoUploadImage.setClickable(true);
            }
            else
            {
                // decodeFile returns a small sampled preview, or null if decoding fails. The
                // full-size file at picturePath is what the send handler uploads.
                bmpPhoto = decodeFile(picturePath);
                bmpPhotoPath = picturePath;
                Log.e("SUGGESTION PICK_IMAGE", bmpPhotoPath);
                imageView.setImageBitmap(bmpPhoto);
                removePhoto.setVisibility(View.VISIBLE);
            }
        
        } 
        else
        {
        	// This also runs for every other request code, including the camera result, and for a
        	// cancelled pick.
        	photoUploadImage.setClickable(true);
        }
        
          // The camera branch is checked independently of the gallery branch above; the request
          // codes 1 and 123 can never both match.
          if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) 
          {
              if (resultCode == RESULT_OK) 
              {
                  // Load Image from sdcard ( imageUri had been initialized when
                  // construct Intent)
                  String imageId = convertImageUriToFile(imageUri, CameraActivity);
                    // convertImageUriToFile has already stored the file path in bmpPhotoPath for
                    // upload; the task only builds the preview from the image ID.
                    new LoadImagesFromSDCard()
                            .execute("" + imageId);

              } 
              else if (resultCode == RESULT_CANCELED) 
              {
                	// A cancelled capture and any other non-OK result show the same message and
                	// attach nothing.
                	Crouton.makeText(SuggestionActivity.this, " Picture was not taken ", Style.ALERT).show();
              } 
              else 
              {
            	  Crouton.makeText(SuggestionActivity.this, " Picture was not taken ", Style.ALERT).show();
              }
          }
    }

    
    /**
     * Load data from sdcard having just taken a picture. The bitmap is
     * scaled down and shown on the photo ImageView.
     */
    public class LoadImagesFromSDCard extends AsyncTask<String, Void, Void> 
    {
        /**
         * Created together with the task so that onPreExecute can show it and either onCancelled
         * or onPostExecute can dismiss it.
         */
        private ProgressDialog Dialog = new ProgressDialog(SuggestionActivity.this);

        /**
         * Set only in doInBackground and read in onPostExecute; it stays null when decoding fails.
         */
        Bitmap mBitmap;

        protected void onPreExecute() 
        {
        	
            Dialog.setMessage(" Loading image from Sdcard..");
            Dialog.show();
        }

        @Override
        protected Void doInBackground(String... urls) 
        {
            try 
            {
                /**  Build the Uri for the saved image on sdcard from its imageID**/
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"" + urls[0]);

                    // Decode image size
                    BitmapFactory.Options o2 = new BitmapFactory.Options();  
                    // A fixed sampling factor is used here instead of the computed one in
                    // decodeFile.
                    o2.inSampleSize = 9;
                    o2.inPreferredConfig = Bitmap.Config.RGB_565;
                    // Decode the bitmap with inSampleSize set
                    InputStream in = getContentResolver().openInputStream(uri);
                    Bitmap scaledBitmap;
                    try
                    {
                        // decodeStream returns null when the data cannot be decoded, which skips
                        // the scaling below.
                        scaledBitmap = BitmapFactory.decodeStream(in, null, o2);
                    }
                    finally
                    {
                        in.close();
                    }
                    
                    if(scaledBitmap != null)
                    {
	                    // The preview is scaled to a fixed 170 by 170 regardless of the source
	                    // aspect ratio, and the sampled intermediate is then recycled.
	                    Bitmap newScaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, 170, 170, true);
	                    scaledBitmap.recycle();
	                    if (newScaledBitmap != null) 
	                        mBitmap = newScaledBitmap;
                    }
            } 
            catch (IOException e) 
            {
                // Cancelling sends completion to onCancelled instead of onPostExecute, so the
                // dialog is still dismissed but no preview is set.
                cancel(true);
            }
            return null;
        }

        @Override
        protected void onCancelled() 
        {
            Dialog.dismiss();
        }

        @Override
        protected void onPostExecute(Void unused) 
        {
            Dialog.dismiss();

            if (mBitmap != null) 
            {
                // Show the image on the photo ImageView
                bmpPhoto = mBitmap;
                // Only a successful decode replaces the preview and reveals the remove button;
                // bmpPhotoPath was set earlier by convertImageUriToFile.
                imageView.setImageBitmap(bmpPhoto);
                removePhoto.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Names a timestamped PNG file under DCIM on external storage and records its absolute path in
     * the static filepath. Only the path and URI are built here; no file is written.
     */
    public Uri setImageUri() {
        // Store image in dcim
    	photoFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/",
                "IMG_sample_school_screenshot_" + new Date().getTime() + ".png");
        Uri imgUri = Uri.fromFile(photoFile);
        filepath = photoFile.getAbsolutePath();
        return imgUri;
    }

    /**
     * Returns whatever setImageUri last recorded, or the default string if it has not been called.
     */
    public String getImagePath() 
    {
        return filepath;
    }
    
    /**
     * Decodes in two passes. The first reads only the dimensions; the second decodes with a
     * power-of-two sample size, halving while both sides would stay at least 70 pixels. For
     * example, 1000 by 800 halves to 500x400, 250x200, then 125x100 with scale 8. The next halving
     * would give 62 wide, so the loop stops and the image decodes at about 125 by 100.
     */
    public Bitmap decodeFile(String path) 
    { /* Decode bitmap with inSampleSize set */

        Bitmap bit = null;
        
        try 
        {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the call returns no bitmap but fills in outWidth and
            // outHeight.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);

            // The new size we want to scale to
            final int REQUIRED_SIZE = 70;

            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (true) 
            {
                // A failed bounds read leaves non-positive sizes, so the loop stops at once and
                // scale stays 1.
                if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) 
                {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            o2.inPreferredConfig = Bitmap.Config.RGB_565;
            bit = BitmapFactory.decodeFile(path, o2);
            return bit;
        } 
        catch (Throwable e) 
        {
            e.printStackTrace();

        }
       return bit;
      
    }
    
    /**
     * Resolves a content URI to its file path through the DATA column of the first row, and
     * returns null when the query yields no cursor.
     */
    public String getAbsolutePath(Uri uri) 
    {
        String[] projection = { MediaStore.Images.Media.DATA };
        // managedQuery ties the cursor to the activity lifecycle, which is why it is not closed
        // here.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) 
        {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return null;
    }

    /**
     * Reads the first row of the captured image's MediaStore entry and, as a side effect, stores
     * its DATA path in the static bmpPhotoPath. It returns the image ID as text; when the query
     * finds no row, the ID stays 0 and "0" is returned.
     */
    public static String convertImageUriToFile(Uri imageUri, Activity activity) 
    {
        Cursor cursor = null;
        int imageID = 0;

        try 
        {
            /*********** Which columns values want to get *******/
            String[] proj = 
            { 
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Thumbnails._ID,
                    MediaStore.Images.ImageColumns.ORIENTATION
            };

            cursor = activity.getContentResolver().query(imageUri,
                    proj, // Which columns to return
                    null, // WHERE clause; which rows to return (all rows)
                    null, // WHERE clause selection arguments (none)
                    null); // Order-by clause (ascending by name)

            // getColumnIndexOrThrow throws IllegalArgumentException if a requested column is
            // missing from the result.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            // Both ID constants name the _id column, so thumbID reads the same value as imageID.
            int columnIndexThumb = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID);
            int file_ColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            
            int size = cursor
                    .getCount();
                   // if size = 1 means only one image found the with the search criteria 
                   if (size == 0) 
                   {
                	   Log.e("CameraPhotoCapture", "No Image");
                       
                   } 
                   else 
                   {
                       if (cursor.moveToFirst()) 
                       {
                          imageID = cursor.getInt(columnIndex);

                           int thumbID = cursor.getInt(columnIndexThumb);

                           String Path = cursor.getString(file_ColumnIndex);
                               String CapturedImageDetails = " CapturedImageDetails : \n\n"
                                       + " ImageID :" + imageID + "\n"
                                       + " ThumbID :" +  thumbID + "\n"
                                       + " Path :" + Path + "\n";

                               Log.e("CameraPhotoCapture", CapturedImageDetails);
                               // This assignment is what makes a camera photo part of the next
                               // upload.
                               bmpPhotoPath = Path;
                       }
                   }
        } 
        finally {
            // The cursor is closed even when an exception escapes the try block.
            if (cursor != null) 
            {
                cursor.close();
            }
        }
       
        /* Return Captured Image ImageID ( By this ImageID Image will load from sdcard ) */
        return "" + imageID;
    } 
    
    /**
     * Copies the locator's latest location into the activity's location field on each
     * LOCATION_UPDATE_ACTION broadcast. It receives broadcasts only while registered, between
     * onResume and onPause.
     */
    public class LocationUpdateReceiver extends BroadcastReceiver 
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Location", ""+IKOLApplication.getLocator().getLocation());
            location = IKOLApplication.getLocator().getLocation();
        }
    }
    
    @Override
    protected void onDestroy() 
    {
    	super.onDestroy();
    	if(bmpPhoto != null)
    	{
    		// The isRecycled check avoids recycling a bitmap that the remove-photo dialog has
    		// already recycled.
    		if(!bmpPhoto.isRecycled())
    		{
        		bmpPhoto.recycle();
        		bmpPhoto = null;
    		}
		}
    }

}
