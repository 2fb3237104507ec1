/*
 * Gets the notification id when the player notification is first posted and when it is removed.
 */
package com.bitmovin.player.api.ui.notification

import android.app.Notification

/**
 * Hears when the player's notification starts and when it is cancelled.
 */
interface NotificationListener {
    fun onNotificationStarted(notificationId: Int, notification: Notification)

    fun onNotificationCancelled(notificationId: Int)
}
