/*
 * Drives PlayerNotificationManager with a real or proxy Player and reads the posted notification
 * under ID through Robolectric's shadow NotificationManager. posted, actions and tap read the
 * notification fresh each time, since the manager reposts it as player state changes. heard
 * collects listener callbacks and custom action names in order, so one list shows start, custom
 * taps and cancellation.
 */
package com.bitmovin.player.ui.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.ui.notification.CustomActionReceiver;
import com.bitmovin.player.api.ui.notification.NotificationListener;
import com.bitmovin.player.api.vr.VrConfig;
import com.dorberen.udyamimaharashtra.R;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PlayerNotificationManagerTest {
   private static final int ID = 7;
   private static final SourceConfig SOURCE = new SourceConfig("Title", "Description", null, new VrConfig());
   private final Application context = RuntimeEnvironment.getApplication();
   private final ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
   private final List<String> heard = new ArrayList<>();

   private final CustomActionReceiver likeReceiver = new CustomActionReceiver() {
      @Override
      public Map<String, NotificationCompat.Action> createCustomActions(Context context) {
         // The map key matches the name getCustomActions returns, which is how the shown name is
         // linked to this Action.
         Intent like = new Intent("custom.like").setPackage(context.getPackageName());
         return Map.of("custom.like", new NotificationCompat.Action(R.drawable.bmp_icon_play, "Like",
               PendingIntent.getBroadcast(context, 0, like, PendingIntent.FLAG_IMMUTABLE)));
      }

      @Override
      public List<String> getCustomActions(Player player) {
         return List.of("custom.like");
      }

      @Override
      public void onCustomAction(Player player, String action, Intent intent) {
         heard.add(action);
      }
   };

   private final NotificationListener listener = new NotificationListener() {
      @Override
      public void onNotificationStarted(int notificationId, Notification notification) {
         heard.add("started " + notificationId);
      }

      @Override
      public void onNotificationCancelled(int notificationId) {
         heard.add("cancelled " + notificationId);
      }
   };

   private Notification posted() {
      return notifications.getNotification(ID);
   }

   private List<String> actions() {
      return Arrays.stream(posted().actions).map(action -> action.title.toString()).collect(Collectors.toList());
   }

   private void tap(String title) throws Exception {
      for (Notification.Action action : posted().actions) {
         if (action.title.toString().equals(title)) {
            action.actionIntent.send();
         }
      }
      // Sending only queues the broadcast; idling the main looper delivers it, so the player has
      // reacted before tap returns.
      shadowOf(Looper.getMainLooper()).idle();
   }

   @Test
   public void notificationFollowsThePlayerAndTapsDriveIt() throws Exception {
      PlayerNotificationManager manager = PlayerNotificationManager.createWithNotificationChannel(
            context, "playback", R.string.app_name, 0, ID, null, likeReceiver);
      // The channel created under the id playback takes its name from R.string.app_name.
      assertEquals("Udyami Maharashtra", context.getSystemService(NotificationManager.class).getNotificationChannel("playback").getName());
      manager.setNotificationListener(listener);
      manager.setStopAction(PlayerNotificationManager.ACTION_STOP);
      Player player = Player.Companion.create(context, new PlayerConfig());
      manager.setPlayer(player);
      assertEquals(0, notifications.size());

      player.load(SOURCE);
      assertEquals("Title", posted().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
      assertEquals("Description", posted().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
      // The actions run rewind, the play slot (Replay before playback has started), fast forward,
      // custom actions, then stop. The compact view shows only index 1, the play slot.
      assertEquals(List.of("Rewind", "Replay", "Fast forward", "Like", "Stop"), actions());
      assertArrayEquals(new int[]{1}, posted().extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS));
      assertFalse(posted().extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));

      tap("Replay");
      assertTrue(player.isPlaying());
      assertEquals(List.of("Rewind", "Pause", "Fast forward", "Like", "Stop"), actions());
      // The chronometer, off while not playing, turns on once playback runs.
      assertTrue(posted().extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));
      tap("Pause");
      assertTrue(player.isPaused());
      assertEquals("Play", actions().get(1));
      tap("Play");
      assertTrue(player.isPlaying());
      tap("Fast forward");
      // Fast forward moved 0 to 15 seconds and rewind 15 to 10, so the default steps are 15
      // seconds forward and 5 back.
      assertEquals(15.0, player.getCurrentTime(), 0.0);
      tap("Rewind");
      assertEquals(10.0, player.getCurrentTime(), 0.0);
      tap("Like");
      // Stop unloads the player and cancels the notification, which fires onNotificationCancelled.
      tap("Stop");
      assertNull(player.getSource());
      assertNull(posted());
      // The Like tap reaches onCustomAction between start and cancel, and start fires only once
      // across all the reposts.
      assertEquals(List.of("started " + ID, "custom.like", "cancelled " + ID), heard);
   }

   @Test
   public void compactViewSettersAndStopFollowTheRules() {
      PlayerNotificationManager manager = new PlayerNotificationManager(context, "playback", ID, null);
      manager.setNotificationListener(listener);
      manager.setColor(0xFF0000FF);
      assertEquals(0, notifications.size());
      // A rewind increment of 0 removes the Rewind action.
      manager.setRewindIncrementMs(0);
      Player player = Player.Companion.create(context, new PlayerConfig());
      player.load(SOURCE);
      player.play();
      manager.setPlayer(player);
      // The player already plays when set, so Pause fills the play slot, and with Rewind gone it
      // is index 0 in the compact view. No Stop appears because setStopAction was not called.
      assertEquals(List.of("Pause", "Fast forward"), actions());
      assertArrayEquals(new int[]{0}, posted().extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS));

      // 3 is rejected with IllegalArgumentException as both a badge icon type and a priority, and
      // setVisibility(2) throws IllegalStateException.
      assertThrows(IllegalArgumentException.class, () -> manager.setBadgeIconType(3));
      assertThrows(IllegalArgumentException.class, () -> manager.setPriority(3));
      assertThrows(IllegalStateException.class, () -> manager.setVisibility(2));
      manager.setColor(0xFF00FF00);
      // Setting a color while a notification is posted reposts it with the new color.
      assertEquals(0xFF00FF00, posted().color);

      // setPlayer(null) cancels the notification, and a later setColor does not post it again.
      manager.setPlayer(null);
      assertNull(posted());
      manager.setColor(0xFFFF0000);
      assertEquals(0, notifications.size());
      assertEquals(List.of("started " + ID, "cancelled " + ID), heard);
   }

   @Test
   public void liveStreamTapsTimeShiftInsteadOfSeeking() throws Exception {
      // A one-element array lets the proxy's lambda change the shared offset.
      double[] timeShift = {-30.0};
      Source source = new Source(SOURCE);
      Player live = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class}, (proxy, method, args) -> {
         switch (method.getName()) {
            case "isLive": return true;
            case "getSource": return source;
            case "getTimeShift": return timeShift[0];
            case "timeShift": timeShift[0] = (Double) args[0]; return null;
            case "seek": throw new AssertionError("seek on a live stream");
            // Every other call returns false for boolean results and null otherwise, so isPlaying
            // and isPaused read false.
            default: return method.getReturnType() == boolean.class ? false : null;
         }
      });
      new PlayerNotificationManager(context, "playback", ID, null).setPlayer(live);

      tap("Fast forward");
      // On a live stream, fast forward moves timeShift by +15 from -30 to -15 and rewind by -5 to
      // -20, the same steps as seeking, while any seek would fail the test.
      assertEquals(-15.0, timeShift[0], 0.0);
      tap("Rewind");
      assertEquals(-20.0, timeShift[0], 0.0);
   }

   @Test
   public void posterBecomesTheLargeIconOnceLoadedAndIsCached() {
      // Runs AsyncTask background work at once on the calling thread; the result still reaches the
      // notification only through the main looper.
      ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
      String poster = new File("stubs/res/drawable/bmp_icon_play.png").getAbsolutePath();
      Player player = Player.Companion.create(context, new PlayerConfig());
      player.load(new SourceConfig("Poster", null, poster, new VrConfig()));
      new PlayerNotificationManager(context, "playback", ID, null).setPlayer(player);
      // The first post has no large icon; it appears once the poster is loaded and the looper is
      // idled.
      assertNull(posted().getLargeIcon());

      shadowOf(Looper.getMainLooper()).idle();
      assertNotNull(posted().getLargeIcon());
      player.play();
      // A repost after play keeps the icon, so the loaded bitmap is reused.
      assertNotNull(posted().getLargeIcon());

      player.load(SOURCE);
      // Loading a source without a poster drops the large icon.
      assertNull(posted().getLargeIcon());
   }
}
