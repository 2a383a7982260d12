package org.cocos2dx.javascript.logic;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.littleGame.MyApplication;
import com.example.littleGame.StartGameActivity;
import com.example.littleGame.model.PersistenceData;

import java.util.concurrent.TimeUnit;

/**
 * Local push: a periodic work posts a notification inside the allowed push windows
 * (PersistenceData.isAllowPush); tapping it opens the lobby on a page.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static final String WORK_NAME = "local_push";
    private static final String CHANNEL_ID = "local_push";
    private static final int NOTIFICATION_ID = 1001;
    // Page the lobby opens (StartGameActivity reads extra.page of "body").
    private static final String PUSH_BODY = "{\"extra\":{\"page\":\"home\"}}";

    public static void initWorks() {
        Context context = MyApplication.getContext();
        createChannel(context);
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(PushWorker.class, 1, TimeUnit.HOURS).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
        Log.d(TAG, "initWorks: " + request.getId());
    }

    private static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Game news", NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    static void showNotification(Context context) {
        Intent intent = new Intent(context, StartGameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("body", PUSH_BODY);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setContentText("New games are waiting for you. Come and play!")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    public static class PushWorker extends Worker {

        public PushWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            if (PersistenceData.getInstance().isAllowPush()) {
                showNotification(getApplicationContext());
                PersistenceData.getInstance().updateDayPush();
                Log.d(TAG, "doWork: push posted");
            }
            return Result.success();
        }
    }
}
