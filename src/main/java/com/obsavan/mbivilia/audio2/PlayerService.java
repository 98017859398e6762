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

import app.audio.AudioAttributes;
import app.support2.AudioFocusManager;
import app.support2.ExoPlayerBuilder;
import app.support2.ExoPlayerWrapper;
import app.support2.NoteResultCallback;

import com.obsavan.mbivilia.R;

import media.AudioUtil;
import media.EventNotifier;
import media.StateAssertions;

import notification.NotificationBuilder;
import notification.NotificationHelper;

/**
 * Foreground service that owns the player for audio playback. The binder has no methods, so every
 * bound client gets the same empty connection object.
 */
public class PlayerService extends Service {

    public ExoPlayerWrapper player;
    public final PlayerBinder binder = new PlayerBinder();

    public final class PlayerBinder extends Binder {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ExoPlayerBuilder builder = new ExoPlayerBuilder(getApplicationContext());
        // The builder may build only once. The check throws if the flag is already set, and
        // setting it here makes any second build fail.
        StateAssertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        ExoPlayerWrapper exoPlayer = new ExoPlayerWrapper(builder);
        player = exoPlayer;
        AudioAttributes audioAttributes = new AudioAttributes(2, 0, 1, 1, 0);
        // Player calls must run on the player's own thread. onCreate runs on the main thread.
        exoPlayer.verifyApplicationThread();
        // A released player is left alone, and no attributes, focus or events are touched.
        if (!exoPlayer.released) {
            boolean unchanged = AudioUtil.areEqual(exoPlayer.audioAttributes, audioAttributes);
            EventNotifier listeners = exoPlayer.listeners;
            // Renderers, the stream volume and listeners hear about new attributes only when the
            // attributes actually differ. Equal attributes queue no event.
            if (!unchanged) {
                exoPlayer.audioAttributes = audioAttributes;
                exoPlayer.sendRendererMessage(1, 3, audioAttributes);
                int streamType = AudioUtil.getStreamTypeForAudioUsage(1);
                exoPlayer.streamVolumeManager.setStreamType(streamType);
                listeners.queueEvent(20, new NoteResultCallback(0, audioAttributes));
            }
            // Focus handling and track selection get the attributes on every call, changed or not,
            // so they match what the player now holds.
            AudioFocusManager audioFocusManager = exoPlayer.audioFocusManager;
            audioFocusManager.setAudioAttributes(audioAttributes);
            exoPlayer.trackSelector.setAudioAttributes(audioAttributes);
            boolean playWhenReady = exoPlayer.getPlayWhenReady();
            // Focus is re-evaluated with the new attributes. The second argument is 2 only when
            // playback was requested and the command is not 1; otherwise it is 1.
            int playerCommand = audioFocusManager.updateAudioFocus(exoPlayer.getPlaybackState(), playWhenReady);
            exoPlayer.updatePlayWhenReady(playerCommand, playWhenReady && playerCommand != 1 ? 2 : 1, playWhenReady);
            // Queued events, including the attribute change, are delivered together after all the
            // state above is set.
            listeners.flushEvents();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // set the PendingIntent
        PendingIntent pendingIntent = null;
        // Channels exist only from API 26. Creating a channel that already exists with this id
        // does not add a second one.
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
        // Builds the parent back stack so that Back from the player screen returns to its parent
        // instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        int mutabilityFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must state its mutability, or creating it throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mutabilityFlag = mutabilityFlag | PendingIntent.FLAG_MUTABLE;
        }
        pendingIntent =
                stackBuilder.getPendingIntent(0, mutabilityFlag);
        // set the Notification parameters
        NotificationBuilder notificationBuilder
                = new NotificationBuilder(this, "com.obsavan.mbivilia");
        notificationBuilder.contentTitle = NotificationBuilder.limitLength("Mbivilia Audio");
        notificationBuilder.contentText = NotificationBuilder.limitLength("Example Publisher");
        Notification baseNotification = notificationBuilder.notification;
        baseNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        notificationBuilder.priority = 1;
        baseNotification.icon = R.drawable.kamba_bible;
        notificationBuilder.contentIntent = pendingIntent;
        notificationBuilder.showWhen = true;

        Notification notification = notificationBuilder.build();
        final int notificationId = 889;
        NotificationHelper notificationHelper = new NotificationHelper(this);
        Bundle extras = notification.extras;
        // With the side-channel extra, the notification goes through the shared side channel and
        // any system copy with the same id is cancelled. Otherwise it is posted directly.
        boolean useSideChannel = extras != null &&
                extras.getBoolean("android.support.useSideChannel");
        if (useSideChannel) {
            NotificationHelper.NotifyTask task = new NotificationHelper.NotifyTask(getPackageName(),
                    notification);
            // The shared side channel is created once under the lock, so concurrent callers cannot
            // create two.
            synchronized (NotificationHelper.LOCK) {
                if (NotificationHelper.sideChannel == null) {
                    NotificationHelper.sideChannel = new NotificationHelper.SideChannelManager(getApplicationContext());
                }
                NotificationHelper.sideChannel.handler.obtainMessage(0, task).sendToTarget();
            }
            notificationHelper.notificationManager.cancel(null, notificationId);
        } else {
            notificationHelper.notificationManager.notify(null, notificationId, notification);
        }
        // Runs on every start command and reuses the same id, so repeated starts update one
        // notification.
        startForeground(notificationId, notification);
        // After the process is killed the service is not recreated until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    @Override
    public final void onDestroy() {
        // The player is stopped, released and cleared only while it is active.
        if (player.isActive()) {
            player.stopPlayback();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Swiping the task away removes the notification only when nothing is playing. During
        // playback the service stays in the foreground.
        if (!player.isActive()) {
            stopForeground(true);
        }
    }
}
