/*
 * Holds two routines for a Service: onCreate(builder) turns an ExoPlayerBuilder into a player and
 * applies one fixed set of audio attributes to it, and notify(intent, id) builds an ongoing
 * notification and posts it. In onCreate the order matters: attributes are stored and events
 * queued first, focus and track selection are updated next, the play-when-ready state is then
 * recomputed from the new focus result, and only after that are the queued events flushed. notify
 * sets every builder field before build(), then chooses between the side channel and a direct post
 * by an extra on the built notification.
 */
package com.obsavan.mbivilia.audio2;

import android.app.Notification;
import android.app.Service;
import android.os.Bundle;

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
 * Library code the shrinker inlined into PlayerService, moved out of it unchanged: the rest of
 * ExoPlayer.Builder.build() and ExoPlayerImpl.setAudioAttributes(attributes, true) in onCreate,
 * and NotificationCompat.Builder's setters and NotificationManagerCompat.notify(id, notification)
 * in onStartCommand. They reach ExoPlayer's and androidx.core's private members, so PlayerService
 * calls those library methods instead and this file stays out of the build (see README).
 */
abstract class LibraryPlayerService extends Service {

    public void onCreate(ExoPlayerBuilder builder) {
        // The flag is read before it is set, so the check sees whether this builder came through
        // here before; the flag then marks it, and a second call with the same builder meets a set
        // flag.
        StateAssertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        ExoPlayerWrapper exoPlayer = new ExoPlayerWrapper(builder);
        // A new attributes object is made on every call; whether it counts as a change is decided
        // by AudioUtil.areEqual against the player's current value, not by object identity.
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
            // playWhenReady is read once and used for both the focus request and the update, so
            // both see the same value.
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

    public void notify(android.app.PendingIntent pendingIntent, int notificationId) {
        NotificationBuilder notificationBuilder
                = new NotificationBuilder(this, "com.obsavan.mbivilia");
        notificationBuilder.contentTitle = NotificationBuilder.limitLength("Mbivilia Audio");
        notificationBuilder.contentText = NotificationBuilder.limitLength("Example Publisher");
        Notification baseNotification = notificationBuilder.notification;
        // The flag is OR-ed into the existing flags, so any flag already set is kept, and it marks
        // the notification as ongoing, which the user cannot swipe away.
        baseNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        notificationBuilder.priority = 1;
        baseNotification.icon = R.drawable.kamba_bible;
        notificationBuilder.contentIntent = pendingIntent;
        notificationBuilder.showWhen = true;
        Notification notification = notificationBuilder.build();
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
                // The task is handed to the side channel's handler, so the post happens later on
                // that handler's thread, not within this call.
                NotificationHelper.sideChannel.handler.obtainMessage(0, task).sendToTarget();
            }
            notificationHelper.notificationManager.cancel(null, notificationId);
        } else {
            // With a null tag the id alone identifies the notification, so posting again with the
            // same id replaces the earlier one.
            notificationHelper.notificationManager.notify(null, notificationId, notification);
        }
    }
}
