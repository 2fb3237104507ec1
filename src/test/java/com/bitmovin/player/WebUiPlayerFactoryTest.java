/*
 * Tests WebUiPlayerFactory, which turns a WebUiConfig into the player and player view configs and
 * also creates players. ALL_SET gives every field a value and NONE_SET leaves every field null, so
 * together they show where each field lands and that a null keeps the default. The player test
 * traces load, pause, seek, timeShift, listener removal and unload through one event list.
 */
package com.bitmovin.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bitmovin.player.api.PlaybackConfig;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.ui.StyleConfig;
import com.bitmovin.player.api.ui.UiConfig;
import com.bitmovin.player.api.vr.VrConfig;
import com.bitmovin.player.api.vr.VrContentType;
import com.bitmovin.player.ui.web.config.WebUiConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebUiPlayerFactoryTest {
   /**
    * The empty supplemental CSS and the false timeShift must survive as given; only null falls
    * back to a default.
    */
   private static final WebUiConfig ALL_SET = new WebUiConfig("a.css", "", "a.js", true, false, true);
   private static final WebUiConfig NONE_SET = new WebUiConfig(null, null, null, null, null, null);

   @Test
   public void toPlayerConfigTakesEachSetFieldAndDefaultsOnlyNullOnes() {
      PlayerConfig all = WebUiPlayerFactory.toPlayerConfig(ALL_SET);
      assertEquals(new StyleConfig("a.css", "", "a.js"), all.getStyleConfig());
      // PlaybackConfig's order is autoplay, muted, timeShift, so true, true, false takes autoplay
      // and muted from ALL_SET and its false timeShift over the default true.
      assertEquals(new PlaybackConfig(true, true, false), all.getPlaybackConfig());

      PlayerConfig none = WebUiPlayerFactory.toPlayerConfig(NONE_SET);
      assertEquals(new StyleConfig(), none.getStyleConfig());
      assertEquals(new PlaybackConfig(), none.getPlaybackConfig());
   }

   @Test
   public void toPlayerViewConfigHoldsWebUiWithSetFieldsAndWebUiDefaults() {
      // The view config's WebUi takes the same three locations as StyleConfig.
      assertEquals(new UiConfig.WebUi("a.css", "", "a.js"), WebUiPlayerFactory.toPlayerViewConfig(ALL_SET).getUiConfig());

      UiConfig.WebUi none = (UiConfig.WebUi) WebUiPlayerFactory.toPlayerViewConfig(NONE_SET).getUiConfig();
      assertEquals(new UiConfig.WebUi(), none);
      // With nothing set, the WebUi keeps its own defaults: the small-screen variant and no focus
      // on initialization.
      assertEquals(UiConfig.WebUi.Variant.SmallScreenUi.INSTANCE, none.getVariant());
      assertFalse(none.getFocusUiOnInitialization());
   }

   @Test
   public void createdPlayerLoadsPlaysAndTellsListeners() {
      List<Event> events = new ArrayList<>();
      // One list records events of every registered type, so its order shows the order of
      // emission.
      EventListener<Event> record = events::add;
      Player player = WebUiPlayerFactory.createPlayer(RuntimeEnvironment.getApplication(), WebUiPlayerFactory.toPlayerConfig(ALL_SET));
      player.on(SourceEvent.Load.class, record);
      player.on(PlayerEvent.Ready.class, record);
      player.on(PlayerEvent.Play.class, record);
      player.on(PlayerEvent.Paused.class, record);
      SourceConfig sourceConfig = new SourceConfig("Title", null, null, new VrConfig());

      player.load(sourceConfig);
      // ALL_SET enables autoplay, so load emits Load, Ready and then Play, and the player is
      // playing right after.
      assertEquals(List.of(SourceEvent.Load.INSTANCE, PlayerEvent.Ready.INSTANCE, PlayerEvent.Play.INSTANCE), events);
      assertEquals(sourceConfig, player.getSource().getConfig());
      assertTrue(player.isPlaying());

      player.pause();
      assertTrue(player.isPaused());
      assertFalse(player.isPlaying());
      player.seek(12.5);
      assertEquals(12.5, player.getCurrentTime(), 0.0);
      player.timeShift(-3.0);
      assertEquals(-3.0, player.getTimeShift(), 0.0);
      // After the Play listener is removed, play still starts playback but its event is not
      // recorded, so the last event stays the earlier Paused.
      player.off(PlayerEvent.Play.class, record);
      player.play();
      assertEquals(PlayerEvent.Paused.INSTANCE, events.get(events.size() - 1));
      assertTrue(player.isPlaying());
      player.unload();
      assertNull(player.getSource());

      Player withoutAutoplay = WebUiPlayerFactory.createPlayer(RuntimeEnvironment.getApplication(), WebUiPlayerFactory.toPlayerConfig(NONE_SET));
      withoutAutoplay.load(sourceConfig);
      // NONE_SET leaves autoplay at its false default, so load alone does not start playback.
      assertFalse(withoutAutoplay.isPlaying());
   }

   @Test
   public void vrContentChangesOnlyBetweenDifferentTypes() {
      Source flat = new Source(new SourceConfig(null, null, null, new VrConfig(VrContentType.None)));
      Source single = new Source(new SourceConfig(null, null, null, new VrConfig(VrContentType.Single)));
      Source otherSingle = new Source(new SourceConfig("Other", null, null, new VrConfig(VrContentType.Single)));

      // None to Single is a change; two Single sources that differ only in title are not.
      assertTrue(WebUiPlayerFactory.isVrContentChanged(new PlayerEvent.PlaylistTransition(flat, single)));
      assertFalse(WebUiPlayerFactory.isVrContentChanged(new PlayerEvent.PlaylistTransition(single, otherSingle)));
   }
}
