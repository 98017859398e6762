/*
 * Runs audio playback in a foreground service. onCreate builds one ExoPlayer for music played as
 * media, and onStartCommand posts an ongoing notification and moves the service into the
 * foreground with it. The public player field is what bound clients reach through the binder, and
 * onDestroy stops, releases and nulls it, so clients must not keep using it after the service is
 * destroyed.
 */
package com.obsavan.mbivilia.audio2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.obsavan.mbivilia.R;

/**
 * Foreground service that owns the player for audio playback. Every bound client gets the same
 * binder, whose getService() hands over this service and so its player.
 */
public class PlayerService extends Service {

    /**
     * Non-null from onCreate until onDestroy; during that time it is the one player that every
     * client reaching the service through the binder shares.
     */
    public ExoPlayer player;
    /**
     * Created once per service, so each onBind call returns this same object.
     */
    public final PlayerBinder binder = new PlayerBinder();

    public final class PlayerBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(getApplicationContext());
        ExoPlayer exoPlayer = builder.build();
        player = exoPlayer;
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build();
        // Focus handling and track selection get the attributes, and focus is re-evaluated with
        // them (handleAudioFocus).
        exoPlayer.setAudioAttributes(audioAttributes, true);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // set the PendingIntent
        PendingIntent pendingIntent = null;
        // Notification channels exist only from API 26. The id created here must match the one
        // given to NotificationCompat.Builder below, or the notification has no valid channel on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.obsavan.mbivilia";
            CharSequence channelName = "Mbivilia";
            String channelDescription = "Playing Audio Bible";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        Intent notificationIntent = new Intent(this, MusicPlayerActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        // FLAG_UPDATE_CURRENT lets a later start reuse the existing PendingIntent with new extras.
        // From API 31 every PendingIntent must declare its mutability, so FLAG_MUTABLE is added
        // only there.
        int mutabilityFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mutabilityFlag = mutabilityFlag | PendingIntent.FLAG_MUTABLE;
        }
        pendingIntent =
                stackBuilder.getPendingIntent(0, mutabilityFlag);
        // set the Notification parameters
        NotificationCompat.Builder notificationBuilder
                = new NotificationCompat.Builder(this, "com.obsavan.mbivilia");
        notificationBuilder.setContentTitle("Mbivilia Audio").setContentText("Example Publisher").setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH).setSmallIcon(R.drawable.kamba_bible)
                .setContentIntent(pendingIntent).setShowWhen(true);

        Notification notification = notificationBuilder.build();
        // notify and startForeground get the same id, so they refer to one notification, and each
        // later start replaces it instead of adding another.
        final int notificationId = 889;
        NotificationManagerCompat.from(this).notify(notificationId, notification);
        startForeground(notificationId, notification);
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    @Override
    public final void onDestroy() {
        // The player is stopped, released and cleared, playing or not.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // When the app's task is swiped away, the service leaves the foreground and drops its
        // notification only if nothing is playing; during playback it stays in the foreground.
        if (!player.isPlaying()) {
            stopForeground(true);
        }
    }
}
