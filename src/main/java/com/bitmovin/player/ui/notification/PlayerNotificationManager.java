/*
 * Shows and keeps up to date a media-style notification for one Player, and turns taps on its
 * buttons into player calls. setPlayer attaches listeners for load, ready, play, paused and
 * playback-finished events, and each of them rebuilds and posts the notification through
 * startNotification. On its first run, startNotification also registers the broadcast receiver and
 * tells the NotificationListener. The setters change one option and, if it differs, repost through
 * updateNotification. Button taps come back as package-scoped broadcasts to ActionReceiver, which
 * plays, pauses, seeks, unloads or hands off to the CustomActionReceiver. Artwork is requested
 * from the MediaDescriptionAdapter, and when it arrives later it is reposted only if it answers
 * the latest request.
 */
package com.bitmovin.player.ui.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bitmovin.media3.common.util.Assertions;
import com.bitmovin.media3.common.util.NotificationUtil;
import com.bitmovin.media3.common.util.Util;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.ui.notification.CustomActionReceiver;
import com.bitmovin.player.api.ui.notification.MediaDescriptionAdapter;
import com.bitmovin.player.api.ui.notification.NotificationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@kotlin.Deprecated(message = "Use the media session integration instead.")
public class PlayerNotificationManager {
   public static final String ACTION_PLAY = "com.bitmovin.player.play";
   public static final String ACTION_PAUSE = "com.bitmovin.player.pause";
   public static final String ACTION_STOP = "com.bitmovin.player.stop";
   public static final String ACTION_FAST_FORWARD = "com.bitmovin.player.ffwd";
   public static final String ACTION_REWIND = "com.bitmovin.player.rewind";
   public static final String ACTION_REPLAY = "com.bitmovin.player.replay";
   /**
    * Default seek steps in milliseconds; when the matching field is zero or less, getActions
    * leaves that button out.
    */
   public static final int DEFAULT_FAST_FORWARD_MS = 15000;
   public static final int DEFAULT_REWIND_MS = 5000;
   private final Context context;
   private final String channelId;
   private final int notificationId;
   private final MediaDescriptionAdapter descriptionAdapter;
   private final CustomActionReceiver customActionReceiver;
   private final Handler mainHandler;
   private final NotificationManagerCompat notificationManager;
   private final ActionReceiver receiver;
   private final IntentFilter intentFilter;
   /**
    * Built once in the constructor; its keys are the ACTION_ strings, and each action carries a
    * broadcast PendingIntent with that action.
    */
   private final Map<String, NotificationCompat.Action> defaultActions;
   /**
    * Empty when there is no CustomActionReceiver; its keys are also added to the intent filter so
    * those broadcasts reach ActionReceiver.
    */
   private final Map<String, NotificationCompat.Action> customActions;
   /**
    * Each event type has its own listener object so unregisterListeners can pass the same instance
    * to off(); every one of these events reposts the whole notification.
    */
   private final EventListener loadListener = (event) -> {
      startNotification();
   };
   private final EventListener readyListener = (event) -> {
      startNotification();
   };
   private final EventListener playListener = (event) -> {
      startNotification();
   };
   private final EventListener pausedListener = (event) -> {
      startNotification();
   };
   private final EventListener finishedListener = (event) -> {
      startNotification();
   };
   /**
    * Incremented for each artwork request; an ArtworkCallback whose id no longer matches is stale
    * and its bitmap is dropped.
    */
   private int artworkRequestCount;
   private MediaSessionCompat.Token mediaSessionToken;
   private Player player;
   private NotificationListener notificationListener;
   private boolean usePlayPauseActions;
   private boolean ongoing;
   private boolean colorized;
   private boolean useChronometer;
   private int color;
   private int smallIcon;
   private int defaults;
   private int priority;
   private long fastForwardIncrementMs;
   private long rewindIncrementMs;
   private String stopAction;
   private int badgeIconType;
   private int visibility;
   /**
    * True from the first startNotification until stopNotification; it also tracks whether the
    * receiver is registered, so registering and unregistering stay paired.
    */
   private boolean started;
   /**
    * Starts as the default stop intent, but createNotification uses it only once stopAction is
    * non-null.
    */
   private PendingIntent stopPendingIntent;

   public PlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter) {
      this(context, channelId, notificationId, mediaDescriptionAdapter, null);
   }

   public static PlayerNotificationManager createWithNotificationChannel(Context context, String channelId, int channelName, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter) {
      // Passes 0 as the channel description.
      return createWithNotificationChannel(context, channelId, channelName, 0, notificationId, mediaDescriptionAdapter);
   }

   public PlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter, CustomActionReceiver customActionReceiver) {
      // Only the application context is stored; the notification manager and the default actions
      // below are built from the context passed in.
      this.context = context.getApplicationContext();
      this.channelId = channelId;
      this.notificationId = notificationId;
      // A null adapter is replaced with a DefaultMediaDescriptor that loads posters through the
      // app's assets.
      this.descriptionAdapter = mediaDescriptionAdapter == null ? new DefaultMediaDescriptor(this.context.getAssets()) : mediaDescriptionAdapter;
      this.customActionReceiver = customActionReceiver;
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.notificationManager = NotificationManagerCompat.from(context);
      this.receiver = new ActionReceiver();
      this.intentFilter = new IntentFilter();
      this.usePlayPauseActions = true;
      this.ongoing = true;
      this.colorized = true;
      this.useChronometer = true;
      this.color = 0;
      this.smallIcon = com.bitmovin.media3.ui.R.drawable.bmp_icon_play;
      this.defaults = 0;
      this.priority = NotificationCompat.PRIORITY_LOW;
      this.fastForwardIncrementMs = DEFAULT_FAST_FORWARD_MS;
      this.rewindIncrementMs = DEFAULT_REWIND_MS;
      this.stopAction = null;
      this.badgeIconType = NotificationCompat.BADGE_ICON_SMALL;
      this.visibility = NotificationCompat.VISIBILITY_PUBLIC;
      this.defaultActions = createDefaultActions(context);
      // Every default action name goes into the filter; without this, ActionReceiver would not
      // receive those taps.
      Iterator<String> actionIterator = this.defaultActions.keySet().iterator();

      String action;
      while(actionIterator.hasNext()) {
         action = actionIterator.next();
         this.intentFilter.addAction(action);
      }

      this.customActions = customActionReceiver != null ? customActionReceiver.createCustomActions(context) : Collections.emptyMap();
      actionIterator = this.customActions.keySet().iterator();

      while(actionIterator.hasNext()) {
         action = actionIterator.next();
         this.intentFilter.addAction(action);
      }

      // checkNotNull throws if the stop action is missing from the default map, which
      // createDefaultActions always fills.
      this.stopPendingIntent = Assertions.checkNotNull(this.defaultActions.get(ACTION_STOP)).actionIntent;
   }

   public static PlayerNotificationManager createWithNotificationChannel(Context context, String channelId, int channelName, int channelDescription, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter) {
      return createWithNotificationChannel(context, channelId, channelName, channelDescription, notificationId, mediaDescriptionAdapter, null);
   }

   public static PlayerNotificationManager createWithNotificationChannel(Context context, String channelId, int channelName, int channelDescription, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter, CustomActionReceiver customActionReceiver) {
      // The channel is created with low importance before the manager is built, so notifications
      // posted under channelId have a channel.
      NotificationUtil.createNotificationChannel(context, channelId, channelName, channelDescription, NotificationManagerCompat.IMPORTANCE_LOW);
      return new PlayerNotificationManager(context, channelId, notificationId, mediaDescriptionAdapter, customActionReceiver);
   }

   public final void setNotificationListener(NotificationListener notificationListener) {
      this.notificationListener = notificationListener;
   }

   public final void setPlayer(Player player) {
      // Setting the same player again does nothing. Switching from one player to another removes
      // the old listeners but keeps the notification; only switching to null stops it.
      if (this.player != player) {
         if (this.player != null) {
            this.unregisterListeners(this.player);
            if (player == null) {
               this.stopNotification();
            }
         }

         this.player = player;
         if (player != null) {
            this.registerListeners(player);
            // A new player that already has a source gets a notification at once; otherwise the
            // first of its listened events starts it.
            if (this.player.getSource() != null) {
               startNotification();
            }
         }
      }

   }

   public final void setMediaSessionToken(MediaSessionCompat.Token token) {
      // Tokens are compared with Util.areEqual, so null and an unchanged token cause no repost.
      if (!Util.areEqual(this.mediaSessionToken, token)) {
         this.mediaSessionToken = token;
         this.updateNotification();
      }

   }

   public final void setColor(int color) {
      if (this.color != color) {
         this.color = color;
         this.updateNotification();
      }

   }

   public final void setBadgeIconType(int badgeIconType) {
      if (this.badgeIconType != badgeIconType) {
         // Only the three badge icon types are accepted. Anything else throws before the state changes.
         if (badgeIconType != NotificationCompat.BADGE_ICON_NONE && badgeIconType != NotificationCompat.BADGE_ICON_SMALL && badgeIconType != NotificationCompat.BADGE_ICON_LARGE) {
            throw new IllegalArgumentException();
         }

         this.badgeIconType = badgeIconType;
         this.updateNotification();
      }

   }

   public final void setColorized(boolean colorized) {
      if (this.colorized != colorized) {
         this.colorized = colorized;
         this.updateNotification();
      }

   }

   public final void setDefaults(int defaults) {
      if (this.defaults != defaults) {
         this.defaults = defaults;
         this.updateNotification();
      }

   }

   public final void setFastForwardIncrementMs(long fastForwardIncrementMs) {
      if (this.fastForwardIncrementMs != fastForwardIncrementMs) {
         this.fastForwardIncrementMs = fastForwardIncrementMs;
         this.updateNotification();
      }

   }

   public final void setOngoing(boolean ongoing) {
      if (this.ongoing != ongoing) {
         this.ongoing = ongoing;
         this.updateNotification();
      }

   }

   public final void setPriority(int priority) {
      if (this.priority != priority) {
         // Accepted values are PRIORITY_MIN to PRIORITY_MAX.
         if (priority != NotificationCompat.PRIORITY_MIN && priority != NotificationCompat.PRIORITY_LOW && priority != NotificationCompat.PRIORITY_DEFAULT && priority != NotificationCompat.PRIORITY_HIGH && priority != NotificationCompat.PRIORITY_MAX) {
            throw new IllegalArgumentException();
         }

         this.priority = priority;
         this.updateNotification();
      }

   }

   public final void setRewindIncrementMs(long rewindIncrementMs) {
      if (this.rewindIncrementMs != rewindIncrementMs) {
         this.rewindIncrementMs = rewindIncrementMs;
         this.updateNotification();
      }

   }

   public final void setSmallIcon(int smallIcon) {
      if (this.smallIcon != smallIcon) {
         this.smallIcon = smallIcon;
         this.updateNotification();
      }

   }

   public final void setStopAction(String stopAction) {
      if (!Util.areEqual(stopAction, this.stopAction)) {
         this.stopAction = stopAction;
         // Picks the PendingIntent for the stop action: the default stop, a custom action looked
         // up by name (checkNotNull throws if there is no such custom action), or none when null.
         if (ACTION_STOP.equals(stopAction)) {
            this.stopPendingIntent = Assertions.checkNotNull(this.defaultActions.get(ACTION_STOP)).actionIntent;
         } else if (stopAction != null) {
            this.stopPendingIntent = Assertions.checkNotNull(this.customActions.get(stopAction)).actionIntent;
         } else {
            this.stopPendingIntent = null;
         }

         this.updateNotification();
      }
   }

   public final void setUseChronometer(boolean useChronometer) {
      if (this.useChronometer != useChronometer) {
         this.useChronometer = useChronometer;
         this.updateNotification();
      }

   }

   public final void setUsePlayPauseActions(boolean usePlayPauseActions) {
      if (this.usePlayPauseActions != usePlayPauseActions) {
         this.usePlayPauseActions = usePlayPauseActions;
         this.updateNotification();
      }

   }

   public final void setVisibility(int visibility) {
      if (this.visibility != visibility) {
         // Accepted values are VISIBILITY_SECRET, VISIBILITY_PRIVATE and VISIBILITY_PUBLIC.
         if (visibility != NotificationCompat.VISIBILITY_SECRET && visibility != NotificationCompat.VISIBILITY_PRIVATE && visibility != NotificationCompat.VISIBILITY_PUBLIC) {
            throw new IllegalStateException();
         }

         this.visibility = visibility;
         this.updateNotification();
      }

   }

   /**
    * Builds the buttons from left to right: rewind, then one of pause, play or replay, then fast
    * forward, then custom actions, then stop. Example with the defaults and a playing player:
    * [rewind, pause, ffwd]. During an ad the list is empty.
    */
   protected List<String> getActions(Player player) {
      List<String> actions = new ArrayList<>();
      if (player.isAd()) {
         return actions;
      } else {
         if (this.rewindIncrementMs > 0L) {
            actions.add(ACTION_REWIND);
         }

         if (this.usePlayPauseActions) {
            // Playing shows pause, paused shows play, and any other state shows replay.
            if (player.isPlaying()) {
               actions.add(ACTION_PAUSE);
            } else if (player.isPaused()) {
               actions.add(ACTION_PLAY);
            } else {
               actions.add(ACTION_REPLAY);
            }
         }

         if (this.fastForwardIncrementMs > 0L) {
            actions.add(ACTION_FAST_FORWARD);
         }

         if (this.customActionReceiver != null) {
            actions.addAll(this.customActionReceiver.getCustomActions(player));
         }

         // Only the default stop name is added here; a custom stop action appears only if the
         // receiver lists it among its custom actions.
         if (ACTION_STOP.equals(this.stopAction)) {
            actions.add(this.stopAction);
         }

         return actions;
      }
   }

   protected int[] getActionIndicesForCompactView(Player player) {
      // Selects the play/pause button for the compact view: its index is 1 when a rewind button
      // comes before it, else 0. Example: rewind 5000 ms gives [1], and rewind 0 gives [0].
      // Without a play/pause button, or during an ad, the array is empty.
      return this.usePlayPauseActions && !player.isAd() ? new int[]{this.rewindIncrementMs > 0L ? 1 : 0} : new int[0];
   }

   protected Notification createNotification(Player player, Bitmap largeIcon) {
      boolean adPlaying = player.isAd();
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.channelId);
      List<String> actionNames = this.getActions(player);

      for(int i = 0; i < actionNames.size(); ++i) {
         String actionName = actionNames.get(i);
         // Names are looked up in the default map first, then in the custom map; a name found in
         // neither yields null and is skipped.
         NotificationCompat.Action action = this.defaultActions.containsKey(actionName) ? this.defaultActions.get(actionName) : this.customActions.get(actionName);
         if (action != null) {
            builder.addAction(action);
         }
      }

      androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
      builder.setStyle(mediaStyle);
      if (this.mediaSessionToken != null) {
         mediaStyle.setMediaSession(this.mediaSessionToken);
      }

      mediaStyle.setShowActionsInCompactView(this.getActionIndicesForCompactView(player));
      // The cancel button and the delete intent need a non-null stopAction and are suppressed
      // during ads.
      boolean stopEnabled = this.stopAction != null && !adPlaying;
      mediaStyle.setShowCancelButton(stopEnabled);
      if (stopEnabled && this.stopPendingIntent != null) {
         builder.setDeleteIntent(this.stopPendingIntent);
         mediaStyle.setCancelButtonIntent(this.stopPendingIntent);
      }

      // The chronometer runs only for non-live content that is playing and not stalled.
      boolean showChronometer = this.useChronometer && !player.isLive() && player.isPlaying() && !player.isStalled();
      Source source = player.getSource();
      SourceConfig sourceConfig = source != null ? source.getConfig() : null;
      builder.setBadgeIconType(this.badgeIconType).setOngoing(this.ongoing).setColor(this.color).setColorized(this.colorized).setSmallIcon(this.smallIcon).setVisibility(this.visibility).setPriority(this.priority).setDefaults(this.defaults);
      if (showChronometer) {
         // The start time is moved back by the playback position so the chronometer shows that
         // position. Example: a position of 12.5 s gives when = now - 12500 ms, which is displayed
         // as 0:12.
         builder.setWhen(System.currentTimeMillis() - (long)(player.getCurrentTime() * 1000.0)).setShowWhen(true).setUsesChronometer(true);
      } else {
         builder.setShowWhen(false).setUsesChronometer(false);
      }

      builder.setContentTitle(sourceConfig == null ? null : sourceConfig.getTitle()).setContentText(sourceConfig == null ? null : sourceConfig.getDescription());
      // A null icon means a fresh request: the counter is bumped so older callbacks become stale.
      // Bitmaps posted through ArtworkCallback skip the adapter and leave the counter unchanged.
      if (largeIcon == null) {
         largeIcon = this.descriptionAdapter.getCurrentLargeIcon(player, new ArtworkCallback(++this.artworkRequestCount));
      }

      if (largeIcon != null) {
         builder.setLargeIcon(largeIcon);
      }

      // Asked on every build; null leaves the notification without a content intent.
      PendingIntent contentIntent = this.descriptionAdapter.createCurrentContentIntent(player);
      if (contentIntent != null) {
         builder.setContentIntent(contentIntent);
      }

      return builder.build();
   }

   private static Map<String, NotificationCompat.Action> createDefaultActions(Context context) {
      Map<String, NotificationCompat.Action> actions = new HashMap<>();
      actions.put(ACTION_PAUSE, new NotificationCompat.Action(com.bitmovin.media3.ui.R.drawable.bmp_notification_pause, context.getString(com.bitmovin.media3.ui.R.string.bmp_controls_pause_description), createActionIntent(ACTION_PAUSE, context, 0)));
      actions.put(ACTION_PLAY, new NotificationCompat.Action(com.bitmovin.media3.ui.R.drawable.bmp_notification_play, context.getString(com.bitmovin.media3.ui.R.string.bmp_controls_play_description), createActionIntent(ACTION_PLAY, context, 0)));
      actions.put(ACTION_REPLAY, new NotificationCompat.Action(com.bitmovin.player.core.R.drawable.bitmovin_notification_replay, context.getString(com.bitmovin.player.core.R.string.bitmovin_controls_replay_description), createActionIntent(ACTION_REPLAY, context, 0)));
      actions.put(ACTION_STOP, new NotificationCompat.Action(com.bitmovin.media3.ui.R.drawable.bmp_notification_stop, context.getString(com.bitmovin.media3.ui.R.string.bmp_controls_stop_description), createActionIntent(ACTION_STOP, context, 0)));
      actions.put(ACTION_REWIND, new NotificationCompat.Action(com.bitmovin.media3.ui.R.drawable.bmp_notification_rewind, context.getString(com.bitmovin.media3.ui.R.string.bmp_controls_rewind_description), createActionIntent(ACTION_REWIND, context, 0)));
      actions.put(ACTION_FAST_FORWARD, new NotificationCompat.Action(com.bitmovin.media3.ui.R.drawable.bmp_notification_fastforward, context.getString(com.bitmovin.media3.ui.R.string.bmp_controls_fastforward_description), createActionIntent(ACTION_FAST_FORWARD, context, 0)));
      return actions;
   }

   private static PendingIntent createActionIntent(String action, Context context, int requestCode) {
      // setPackage limits delivery of the broadcast to components of this app.
      Intent intent = (new Intent(action)).setPackage(context.getPackageName());
      // Every action uses request code 0, yet each gets its own PendingIntent because the intents
      // differ by action. From M on the intent is also marked immutable.
      return Util.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
   }

   private void startNotification() {
      if (this.player != null) {
         // Posting comes first so the listener receives the notification just shown; later calls
         // only repost.
         Notification notification = this.postNotification(null);
         if (!this.started) {
            this.started = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
               // From TIRAMISU on, the receiver is registered as not exported, so other apps
               // cannot deliver broadcasts to it.
               this.context.registerReceiver(this.receiver, this.intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
               this.context.registerReceiver(this.receiver, this.intentFilter);
            }

            if (this.notificationListener != null) {
               this.notificationListener.onNotificationStarted(this.notificationId, notification);
            }
         }
      }

   }

   private void stopNotification() {
      // Guarded by started, so the receiver is unregistered only once and only after it was
      // registered.
      if (this.started) {
         this.notificationManager.cancel(this.notificationId);
         this.started = false;
         this.context.unregisterReceiver(this.receiver);
         if (this.notificationListener != null) {
            this.notificationListener.onNotificationCancelled(this.notificationId);
         }
      }

   }

   private void updateNotification() {
      // Before start, or without a player, nothing is posted; the new setting takes effect on the
      // next start.
      if (this.started && this.player != null) {
         this.postNotification(null);
      }

   }

   /**
    * Each post uses the same notificationId, so the system replaces the earlier notification.
    */
   private Notification postNotification(Bitmap largeIcon) {
      Notification notification = this.createNotification(this.player, largeIcon);
      this.notificationManager.notify(this.notificationId, notification);
      return notification;
   }

   private void unregisterListeners(Player player) {
      player.off(PlayerEvent.Play.class, this.playListener);
      player.off(PlayerEvent.Paused.class, this.pausedListener);
      player.off(SourceEvent.Load.class, this.loadListener);
      player.off(PlayerEvent.Ready.class, this.readyListener);
      player.off(PlayerEvent.PlaybackFinished.class, this.finishedListener);
   }

   private void registerListeners(Player player) {
      player.on(PlayerEvent.Play.class, this.playListener);
      player.on(PlayerEvent.Paused.class, this.pausedListener);
      player.on(SourceEvent.Load.class, this.loadListener);
      player.on(PlayerEvent.Ready.class, this.readyListener);
      player.on(PlayerEvent.PlaybackFinished.class, this.finishedListener);
   }

   private class ActionReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         // Broadcasts are ignored when there is no player or the notification is not started.
         Player player = PlayerNotificationManager.this.player;
         if (player != null && PlayerNotificationManager.this.started) {
            String action = intent.getAction();
            // Replay reuses the play path.
            if (ACTION_REPLAY.equals(action)) {
               action = ACTION_PLAY;
            }

            long seekOffsetMs;
            if (!ACTION_PLAY.equals(action) && !ACTION_PAUSE.equals(action)) {
               if (ACTION_FAST_FORWARD.equals(action) || ACTION_REWIND.equals(action)) {
                  // Rewind becomes a negative offset in milliseconds, and dividing by 1000.0 gives
                  // seconds. Example: a 5000 ms rewind at 30.0 s seeks to 25.0. On live content
                  // the same offset is added to getTimeShift() instead.
                  seekOffsetMs = ACTION_FAST_FORWARD.equals(action) ? PlayerNotificationManager.this.fastForwardIncrementMs : PlayerNotificationManager.this.rewindIncrementMs * -1L;
                  if (player.isLive()) {
                     player.timeShift(player.getTimeShift() + seekOffsetMs / 1000.0);
                  } else {
                     player.seek(player.getCurrentTime() + seekOffsetMs / 1000.0);
                  }
               } else if (ACTION_STOP.equals(action)) {
                  // Unloads first, then stopNotification cancels the notification and unregisters
                  // this receiver.
                  player.unload();
                  PlayerNotificationManager.this.stopNotification();
               } else if (PlayerNotificationManager.this.customActionReceiver != null && PlayerNotificationManager.this.customActions.containsKey(action)) {
                  // Custom actions are forwarded only when their name is among those created by
                  // the receiver.
                  PlayerNotificationManager.this.customActionReceiver.onCustomAction(player, action, intent);
               }
            } else if (ACTION_PLAY.equals(action)) {
               player.play();
            } else {
               player.pause();
            }
         }

      }
   }

   /**
    * Handed to the description adapter with the request id that was current when it was created.
    * onBitmapLoaded posts to the main looper, so the calling thread does not matter.
    */
   public final class ArtworkCallback {
      private final int requestId;

      private ArtworkCallback(int requestId) {
         this.requestId = requestId;
      }

      public void onBitmapLoaded(final Bitmap bitmap) {
         // A null bitmap is dropped and nothing is posted.
         if (bitmap != null) {
            PlayerNotificationManager.this.mainHandler.post(new Runnable() {
               @Override
               public void run() {
                  // Reposts only if a player is still set, this is the newest request and the
                  // notification is still started. Example: with callbacks 3 and 4 issued and 4
                  // current, a late bitmap for 3 fails the id check and is ignored.
                  if (PlayerNotificationManager.this.player != null && requestId == PlayerNotificationManager.this.artworkRequestCount && PlayerNotificationManager.this.started) {
                     PlayerNotificationManager.this.postNotification(bitmap);
                  }

               }
            });
         }

      }
   }
}
