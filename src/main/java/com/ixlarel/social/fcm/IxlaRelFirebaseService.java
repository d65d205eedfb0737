/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification title and body into
 * high-priority system notifications that open MainActivity. Messages missing either field are
 * dropped. On a token refresh it starts background work with the new token, but only when a token,
 * a positive user_id and a nickname are already stored in App.prefs. App.prefs must be initialized
 * before the service runs, or onNewToken throws UninitializedPropertyAccessException.
 */
package com.ixlarel.social.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.ixlarel.social.MainActivity;
import com.ixlarel.social.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import unnamed.App;
import unnamed.Launcher;
import unnamed.MultiStepCoroutine;

public final class IxlaRelFirebaseService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getClass();
        // A data-only message has no notification payload, so its title is null and nothing is
        // shown.
        String title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null;
        if (title != null) {
            String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;
            if (body != null) {
                Object systemService = getSystemService(Context.NOTIFICATION_SERVICE);
                systemService.getClass();
                NotificationManager manager = (NotificationManager) systemService;
                
                // Creating a channel that already exists does not
                // change its importance, so calling this on every message is harmless.
                NotificationChannel channel = new NotificationChannel("ixlarel_plans", "Planes IxlaRel", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
                
                Intent intent = new Intent(this, MainActivity.class);
                // If MainActivity is already in the task, the activities above it are closed
                // rather than a new copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 0 with the same intent means every notification shares one
                // PendingIntent. A mutability flag is required for apps targeting Android 12 or
                // later, and FLAG_IMMUTABLE satisfies it.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ixlarel_plans");
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setContentTitle(title);
                builder.setContentText(body);
                // Tapping the notification removes it.
                builder.setAutoCancel(true);
                // Devices with notification channels take importance from the channel; the builder
                // priority applies where channels do not exist.
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setContentIntent(pendingIntent);
                
                Notification notification = builder.build();
                notification.getClass();
                
                // The id is the current time in milliseconds cast to int, so messages arriving in
                // different milliseconds get different ids and appear as separate notifications
                // instead of replacing one another.
                manager.notify((int) System.currentTimeMillis(), notification);
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        token.getClass();
        // App.prefs is checked again on each access, and an unset value throws
        // UninitializedPropertyAccessException.
        SharedPreferences prefs = App.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        
        // Nothing launches when no token is stored, when user_id is 0 or absent (it defaults to
        // 0), or when nickname is absent.
        if (prefs.getString("token", null) != null) {
            SharedPreferences prefs2 = App.prefs;
            if (prefs2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            
            if (prefs2.getInt("user_id", 0) > 0) {
                SharedPreferences prefs3 = App.prefs;
                if (prefs3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                
                if (prefs3.getString("nickname", null) != null) {
                    CoroutineContext context = Dispatchers.getIO();
                    
                    // Dispatchers.IO carries no Job, so a new Job is added to give the scope one,
                    // as CoroutineScope(context) would also do.
                    if (context.get(Job.Key) == null) {
                        context = context.plus(JobKt.Job(null));
                    }
                    
                    // The scope is not stored anywhere, so the launched work does not end with
                    // this service.
                    Launcher.launch(CoroutineScopeKt.CoroutineScope(context), null, new MultiStepCoroutine(token, null, 8), 3);
                }
            }
        }
    }
}
