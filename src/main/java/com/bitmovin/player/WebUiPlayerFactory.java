/*
 * Turns a WebUiConfig, whose fields may be null, into the player's PlayerConfig or
 * PlayerViewConfig, and creates players, all through static methods of an abstract class. Each
 * public method forwards to one private or package-level builder. A null field is replaced by the
 * matching getter on a default object, and a set field is used as is. The defaults come from
 * freshly built StyleConfig and PlaybackConfig for the player config, and from the shared
 * DEFAULT_WEB_UI for the view config. It also reports whether a playlist transition moves between
 * sources whose VR content types differ.
 */
package com.bitmovin.player;

import android.content.Context;

import com.bitmovin.player.api.PlaybackConfig;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.ui.PlayerViewConfig;
import com.bitmovin.player.api.ui.StyleConfig;
import com.bitmovin.player.api.ui.UiConfig;
import com.bitmovin.player.ui.web.config.WebUiConfig;

public abstract class WebUiPlayerFactory {

    /**
     * Shared default that supplies the CSS, supplemental CSS and JS locations when the web UI
     * config leaves them null; it is only read.
     */
    private static final UiConfig.WebUi DEFAULT_WEB_UI = new UiConfig.WebUi();

    public static final Player createPlayer(
            Context context,
            PlayerConfig playerConfig
    ) {
        return newPlayer(context, playerConfig);
    }

    public static final PlayerViewConfig toPlayerViewConfig(WebUiConfig webUiConfig) {
        return buildPlayerViewConfig(webUiConfig);
    }

    private static final PlayerConfig buildPlayerConfig(WebUiConfig webUiConfig) {
        // values left unset in the web UI config fall back to the default config values
        StyleConfig defaultStyleConfig = new StyleConfig();
        PlaybackConfig defaultPlaybackConfig = new PlaybackConfig();

        String configuredCss = webUiConfig.getCssLocation();
        String cssLocation = configuredCss == null ? defaultStyleConfig.getPlayerUiCss() : configuredCss;
        String configuredJs = webUiConfig.getJsLocation();
        String jsLocation = configuredJs == null ? defaultStyleConfig.getPlayerUiJs() : configuredJs;
        String configuredSupplementalCss = webUiConfig.getSupplementalCssLocation();
        String supplementalCssLocation = configuredSupplementalCss == null ? defaultStyleConfig.getSupplementalPlayerUiCss() : configuredSupplementalCss;
        // The constructor takes CSS, then supplemental CSS, then JS, which is not the order the
        // values are read above; swapping the arguments would silently mix up the locations.
        StyleConfig styleConfig = new StyleConfig(cssLocation, supplementalCssLocation, jsLocation);
        Boolean configuredAutoPlay = webUiConfig.getAutoplay();
        // Unboxing happens only after the null check, so a missing flag takes the default instead
        // of throwing a NullPointerException. Example: getAutoplay() returning null gives
        // defaultPlaybackConfig.isAutoplayEnabled().
        boolean isAutoPlay = configuredAutoPlay == null ? defaultPlaybackConfig.isAutoplayEnabled() : configuredAutoPlay;
        Boolean configuredTimeShift = webUiConfig.getTimeShift();
        boolean isTimeShift = configuredTimeShift == null ? defaultPlaybackConfig.isTimeShiftEnabled() : configuredTimeShift;
        Boolean configuredMuted = webUiConfig.getMuted();
        boolean isMuted = configuredMuted == null ? defaultPlaybackConfig.isMuted() : configuredMuted;
        // Argument order is autoplay, muted, then time shift.
        PlaybackConfig playbackConfig = new PlaybackConfig(isAutoPlay, isMuted, isTimeShift);

        return new PlayerConfig(styleConfig, playbackConfig);
    }

    private static final PlayerViewConfig buildPlayerViewConfig(WebUiConfig webUiConfig) {
        String configuredCss = webUiConfig.getCssLocation();
        // The view config falls back to DEFAULT_WEB_UI rather than to StyleConfig defaults as the
        // player config does.
        String cssLocation = configuredCss == null ? DEFAULT_WEB_UI.getCssLocation() : configuredCss;
        String configuredSupplementalCss = webUiConfig.getSupplementalCssLocation();
        String supplementalCssLocation = configuredSupplementalCss == null ? DEFAULT_WEB_UI.getSupplementalCssLocation() : configuredSupplementalCss;
        String configuredJs = webUiConfig.getJsLocation();
        String jsLocation = configuredJs == null ? DEFAULT_WEB_UI.getJsLocation() : configuredJs;
        UiConfig.WebUi webUi = new UiConfig.WebUi(cssLocation, supplementalCssLocation, jsLocation);

        return new PlayerViewConfig(webUi);
    }

    public static final PlayerConfig toPlayerConfig(WebUiConfig webUiConfig) {
        return buildPlayerConfig(webUiConfig);
    }

    /**
     * Package-private, so createPlayer is the public entry point; the config is passed unchanged
     * to Player.Companion.create.
     */
    static final Player newPlayer(Context context, PlayerConfig playerConfig) {
        return Player.Companion.create(context, playerConfig);
    }

    public static final boolean isVrContentChanged(PlayerEvent.PlaylistTransition playlistTransition) {
        return compareVrContentTypes(playlistTransition);
    }

    private static final boolean compareVrContentTypes(PlayerEvent.PlaylistTransition playlistTransition) {
        // Reads the VR config of both the outgoing and the incoming source and returns true when
        // their content types differ under !=; every object along both call chains must be
        // non-null or this throws.
        return (playlistTransition.getFrom().getConfig().getVrConfig().getVrContentType() != playlistTransition.getTo().getConfig().getVrConfig().getVrContentType());
    }

}
