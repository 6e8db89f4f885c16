/*
 * Routes a tapped notification to the matching screen and closes itself. onCreate reads
 * "NOTIFICATIONID" and "NOTIFICATIONACTION", hands them to IntentSelector and finishes at once.
 * For news, announcements and activities, IntentSelector first asks SmartSyncManager to refresh
 * that list with the LOCAL_IF_FAILS policy. It then reads the item by ID from the local database
 * and opens the detail screen. For magazine, books and reports, it opens PublishListActivity
 * directly with a "PUBLISH" tag. An action with no matching case starts nothing.
 */
package com.raltaza.ikolviewlibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncManager;
import com.raltaza.ikolcorelibrary.data.smartsync.callback.IKOLUpdateCallBack;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.models.UnitObject;

import java.util.ArrayList;
import java.util.List;

public class NotificationIntentSelectorActivity extends Activity{

    /**
     * Action codes compared with the "NOTIFICATIONACTION" extra in IntentSelector.
     */
    public final static int HABERLER = 1;
    public final static int DUYURULAR = 2;
    public final static int ETKINLIKLER = 3;
    public final static int PROJELER = 4;
    public final static int HIZMETLER = 5;
    public final static int DERGI = 6;
    public final static int ANKET = 7;
    public final static int GAZETE = 12;
    public final static int REPORT = 20;
    /**
     * Timeout passed to every SmartSyncManager request made here. It is static and mutable, so a
     * change affects all later notifications handled by this class.
     */
    public static int timeOut=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ikolviewlibrary_activity_notification_intent_selector);

        // getInt returns 0 for a missing key, and 0 matches no case in IntentSelector, so a
        // notification without an action opens nothing.
        int ID = getIntent().getExtras().getInt("NOTIFICATIONID");
        int ACTION = getIntent().getExtras().getInt("NOTIFICATIONACTION");
        Intent intent = new Intent();

        Log.e("NotificationIntentSelectorActivity","ID "+ID+ "     ACTION "+ACTION);
        IntentSelector(ID,ACTION,intent);
        // Finishes as soon as IntentSelector returns, whether or not the sync callbacks have fired
        // yet; the detail screen is started from inside those callbacks.
        finish();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Finishing on pause keeps this routing screen off the back stack once the target screen
     * covers it.
     */
    @Override
    protected void onPause(){
        super.onPause();
        finish();
    }

    /**
     * ID is final because the anonymous callbacks capture it. The intent argument is used only by
     * the publish cases, while the sync cases build their own intent.
     */
    public void IntentSelector(final int ID,int ACTION,Intent intent){
        switch(ACTION){
            case HABERLER:
                // onFail calls onSuccess, so the news screen opens whether or not the refresh
                // succeeded. The returned list is ignored, and the item is read from the database
                // by ID.
                SmartSyncManager.getInstance(this).getNews(timeOut, SmartSyncManager.Policy.LOCAL_IF_FAILS, new IKOLUpdateCallBack<IKOLDataObject>() {
                    @Override
                    public void onStart() {
                        Log.e("GCMIntService","onStart getNews");
                    }

                    @Override
                    public void onSuccess(List<IKOLDataObject> ikolDataObjectList) {
                        IKOLDataObject model = null;
                        Intent intent = new Intent(NotificationIntentSelectorActivity.this,NewsDetailActivity.class);
                        intent.putExtra("MODULE",1);
                        try {
                            model = SmartSyncDataBaseHelper.getInstance(NotificationIntentSelectorActivity.this).getNewsById(ID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When the lookup throws or finds nothing, NewsDetailActivity starts
                        // without the extra and falls back to NewsActivity itself.
                        if (model!=null)intent.putExtra("IKOLDATAOBJECT", model);
                        startActivity(intent);
                        Log.e("GCMIntService","OnSuccess getNews");
                    }

                    @Override
                    public void onFail(List<IKOLDataObject> ikolDataObjectList) {
                        Log.e("GCMIntService","OnFail getNews");
                        onSuccess(ikolDataObjectList);
                    }

                    @Override
                    public void onFinish() {
                        Log.e("GCMIntService","onFinish getNews");
                    }
                });
                break;
            case DUYURULAR:
                // Same pattern as news, but the target is WebviewActivity.
                SmartSyncManager.getInstance(this).getAnnouncements(timeOut, SmartSyncManager.Policy.LOCAL_IF_FAILS, new IKOLUpdateCallBack<IKOLDataObject>() {
                    @Override
                    public void onStart() {
                        Log.e("GCMIntService","onStart getAnnouncements");
                    }

                    @Override
                    public void onSuccess(List<IKOLDataObject> ikolDataObjectList) {
                        IKOLDataObject model = null;
                        Intent intent = new Intent(NotificationIntentSelectorActivity.this,WebviewActivity.class);
                        try {
                            model = SmartSyncDataBaseHelper.getInstance(NotificationIntentSelectorActivity.this).getAnnouncementById(ID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The announcement is repacked into a UnitObject from its fields rather
                        // than passed as the model. The photo list is cast to a raw ArrayList, and
                        // without a model the activity starts with no extra.
                        if (model != null) {
                            UnitObject unit = new UnitObject(model.getId(),model.getTitle(),model.getContent(),model.getVideo(),(ArrayList)model.getPhotos(),model.getPhoneNumber(),model.getLink());
                            intent.putExtra("IKOLDATAOBJECT", unit);
                        }
                        startActivity(intent);
                        Log.e("GCMIntService","OnSuccess getAnnouncements");
                    }

                    @Override
                    public void onFail(List<IKOLDataObject> ikolDataObjectList) {
                        Log.e("GCMIntService","OnFail getAnnouncements");
                        onSuccess(ikolDataObjectList);
                    }

                    @Override
                    public void onFinish() {
                        Log.e("GCMIntService","onFinish getAnnouncements");
                    }
                });
                break;
            case ETKINLIKLER:
                // Same pattern again, opening EventsDetailActivity.
                SmartSyncManager.getInstance(this).getActivities(timeOut, SmartSyncManager.Policy.LOCAL_IF_FAILS, new IKOLUpdateCallBack<IKOLDataObject>() {

                    @Override
                    public void onStart() {
                        Log.e("GCMIntService","onStart getActivities");
                    }

                    @Override
                    public void onSuccess(List<IKOLDataObject> ikolDataObjectList) {
                        Intent intent = new Intent(NotificationIntentSelectorActivity.this, EventsDetailActivity.class);

                        IKOLDataObject model = null;
                        try {
                            model = SmartSyncDataBaseHelper.getInstance(NotificationIntentSelectorActivity.this).getActivitieById(ID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Without a model, EventsDetailActivity is started with no
                        // "IKOLDATAOBJECT" extra.
                        if(model!=null)intent.putExtra("IKOLDATAOBJECT", model);
                        startActivity(intent);

                        Log.e("GCMIntService","OnSuccess getActivities");
                    }

                    @Override
                    public void onFail(List<IKOLDataObject> ikolDataObjectList) {
                        Log.e("GCMIntService","OnFail getActivities");
                        onSuccess(ikolDataObjectList);
                    }

                    @Override
                    public void onFinish() {
                        Log.e("GCMIntService","onFinish getActivities");
                    }

                });
                break;
            // The publish cases reuse the caller's empty intent, set PublishListActivity as its
            // target and tag it with the list to show.
            case DERGI:
                intent.setClass(NotificationIntentSelectorActivity.this,PublishListActivity.class);
                intent.putExtra("PUBLISH", "MAGAZINE");
                startActivity(intent);
                break;
            case GAZETE:
                intent.setClass(NotificationIntentSelectorActivity.this,PublishListActivity.class);
                intent.putExtra("PUBLISH", "BOOKS");
                startActivity(intent);
                break;
            case REPORT:
                intent.setClass(NotificationIntentSelectorActivity.this,PublishListActivity.class);
                intent.putExtra("PUBLISH", "REPORTS");
                startActivity(intent);
                break;
        }
    }
}
