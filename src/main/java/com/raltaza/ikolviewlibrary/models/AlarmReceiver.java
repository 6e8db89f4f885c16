/*
 * Handles broadcasts by their action. A boot-completed broadcast is ignored. The reminder action
 * posts a notification that opens EventsDetailActivity, carrying over the data object from the
 * incoming intent. Action names are compared, ignoring case, against constants in
 * IKOLViewLibraryExtras.
 */
package com.raltaza.ikolviewlibrary.models;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.activities.EventsDetailActivity;

public	class AlarmReceiver extends BroadcastReceiver{

    AlarmManager alarmManager;
    BroadcastReceiver mAlarmReceiver;
    private static final String DEBUG_TAG = "AlarmReceiver";
    NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("AlarmReceiver", "onReceive");
        String action = intent.getAction();
        /*
         * Boot completed: nothing is done here.
         */
        if(action.equalsIgnoreCase(IKOLViewLibraryExtras.BOOT_ACTION))			{

        }
        /*
         * If the reminder alarm has arrived, show a notification.
         */
        else if(action.equalsIgnoreCase(IKOLViewLibraryExtras.ALARMRECEIVER_ACTION))
        {
            Intent intkoldetail = new Intent(context, EventsDetailActivity.class);

            intkoldetail.putExtra(IKOLViewLibraryExtras.EXTRA_IKOL_DATA_OBJECT, intent.getSerializableExtra(IKOLViewLibraryExtras.EXTRA_IKOL_DATA_OBJECT));
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Request code 0 with FLAG_UPDATE_CURRENT makes each reminder refresh the extras of
            // the same pending intent. FLAG_ONE_SHOT lets that intent be sent only once.
            PendingIntent contentIntent = PendingIntent
                    .getActivity(context, 0, intkoldetail,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // The text comes from the incoming intent's title extra, the same key as
            // EXTRA_TRACKER_TITLE. Auto-cancel removes the notification once it is tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context).setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(context.getResources().getString(R.string.event_reminder))
                    .setContentText(intent.getStringExtra("title"))
                    .setAutoCancel(true).setOnlyAlertOnce(true);

            // A fixed id means each new reminder replaces the previous notification rather than
            // adding another.
            int NOTIFICATION_ID = 12345;

            builder.setContentIntent(contentIntent);
            nm.notify(NOTIFICATION_ID, builder.getNotification());
        }
    }
}
