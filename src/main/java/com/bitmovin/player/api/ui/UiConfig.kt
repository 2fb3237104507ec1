package com.bitmovin.player.api.ui

/**
 * Sealed, so implementations can only come from this module and package. A when over UiConfig can
 * therefore cover WebUi and Disabled exhaustively without an else branch.
 */
sealed interface UiConfig {

    /**
     * The UiConfig defines the behavior of the default UI.
     * @param cssLocation the location of the CSS for the UI. Defaults to the bundled UI CSS.
     * @param jsLocation the location of the JS for the UI. Defaults to the bundled UI JS.
     * @param playbackSpeedSelectionEnabled enables/disables playback speed configuration menu from UI.
     * Default is true.
     * @param customOptions options which will be passed along to the UI.
     * e.g. `{ "hugeplaybackControlsEnabled": false }`.
     * @param variant to switch between the small screen and tv ui variants.
     */
    data class WebUi @JvmOverloads constructor(
        val cssLocation: String = "file:///android_asset/bitmovinplayer-ui.css",
        val supplementalCssLocation: String? = null,
        val jsLocation: String = "file:///android_asset/bitmovinplayer-ui.js",
        val playbackSpeedSelectionEnabled: Boolean = true,
        val forceSubtitlesIntoViewContainer: Boolean = true,
        val customOptions: String? = null,
        val variant: Variant = Variant.SmallScreenUi,
        val focusUiOnInitialization: Boolean = variant == Variant.TvUi,
    ) : UiConfig {

        /**
         * Built-in variants keep uiManagerFactoryFunction internal, while Custom overrides it as
         * public. Custom is a plain class, so two Custom instances with the same name are not
         * equal, and neither are WebUi configs holding them. focusUiOnInitialization defaults to
         * true only for TvUi, so Custom gets false.
         */
        sealed class Variant(internal open val uiManagerFactoryFunction: String) {
            /**
             * Represents the "Small screen" UI Variant
             */
            data object SmallScreenUi : Variant("bitmovin.playerui.UIFactory.buildDefaultSmallScreenUI")

            /**
             * Represents the "TV" UI Variant
             */
            data object TvUi : Variant("bitmovin.playerui.UIFactory.buildDefaultTvUI")

            /**
             * Represents a custom UI variant which is invoked by the specified function name.
             */
            class Custom(public override val uiManagerFactoryFunction: String) : Variant(uiManagerFactoryFunction)
        }
    }

    /**
     * This UiConfig will disable the rendering of any type of UI.
     */
    data object Disabled : UiConfig
}
