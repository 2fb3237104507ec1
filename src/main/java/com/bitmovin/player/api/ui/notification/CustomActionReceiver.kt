package com.bitmovin.player.api.ui.notification

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.bitmovin.player.api.Player

/**
 * Adds custom actions to the player's notification and handles their taps.
 */
interface CustomActionReceiver {
    /**
     * The custom actions, by their action name.
     */
    fun createCustomActions(context: Context): Map<String, NotificationCompat.Action>

    /**
     * The names of the custom actions shown now.
     */
    fun getCustomActions(player: Player): List<String>

    /**
     * Called when the custom action [action] is tapped.
     */
    fun onCustomAction(player: Player, action: String, intent: Intent)
}
