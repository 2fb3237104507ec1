package com.bitmovin.player.api.ui.notification

import android.app.PendingIntent
import android.graphics.Bitmap
import com.bitmovin.player.api.Player
import com.bitmovin.player.ui.notification.PlayerNotificationManager

/**
 * Describes the player's current media for its notification.
 */
interface MediaDescriptionAdapter {
    /**
     * The large icon, or null. An icon that is not ready yet can be handed to [callback] later.
     */
    fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.ArtworkCallback): Bitmap?

    /**
     * The intent sent when the notification is tapped, or null.
     */
    fun createCurrentContentIntent(player: Player): PendingIntent?
}
