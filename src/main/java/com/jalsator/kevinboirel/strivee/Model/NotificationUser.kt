/*
 * Pairs a notification with a User that may be null.
 */
package com.jalsator.kevinboirel.strivee.Model

class NotificationUser(var user: User?, var notification: Notification)
