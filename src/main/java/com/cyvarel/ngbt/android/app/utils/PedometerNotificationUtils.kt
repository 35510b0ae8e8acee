/*
 * Keeps the pedometer service's ongoing notification. startForegroundWithNotification creates the
 * channel first and then posts the first notification through startForeground.
 * updateNotificationWithSteps reposts under the same id, which replaces the notification's text.
 * Both paths build from prepareNotificationBuilder, which adds a tap intent to the launch activity
 * and a disconnect action that sends the service its stop intent.
 */
package com.cyvarel.ngbt.android.app.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.getSystemService
import com.cyvarel.ngbt.android.app.pedometer.PedometerService
import android.graphics.BitmapFactory
import kotlin.jvm.JvmStatic

object PedometerNotificationUtils {

  /**
   * One id is shared by startForeground and notify, so an update replaces the foreground
   * notification instead of adding a second one.
   */
  private const val PEDOMETER_SERVICE_NOTIFICATION_ID = 3421
  private const val PEDOMETER_NOTIFICATION_CHANNEL_ID = "com.fitness.formula.clubs.android.PEDOMETER_CHANNEL_ID"

  @JvmStatic
  fun startForegroundWithNotification(service: PedometerService) {
    val context = service.applicationContext
    // On API 26 and later a notification needs an existing channel, so the channel is created
    // before startForeground is called.
    createNotificationChannel(context)
    service.startForeground(
        PEDOMETER_SERVICE_NOTIFICATION_ID, prepareNotificationBuilder(context).build())
  }

  @JvmStatic
  fun createNotificationChannel(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val service = getNotificationManager(context)
      // If the channel is already registered, the method returns early and the existing channel is
      // kept rather than rebuilt.
      if (service?.getNotificationChannel(PEDOMETER_NOTIFICATION_CHANNEL_ID) != null) {
        return
      }
      val name = context.getString(R.string.pedometer_notification_channel_name)
      val notificationChannel =
          NotificationChannel(PEDOMETER_NOTIFICATION_CHANNEL_ID,
              name, NotificationManager.IMPORTANCE_LOW)
      notificationChannel.enableVibration(false)
      notificationChannel.enableLights(false)
      service?.createNotificationChannel(notificationChannel)
    }
  }

  @JvmStatic
  fun destroyChannel(context: Context, chanelId: String?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager = getNotificationManager(context)
      // Pass the id used at creation to remove the pedometer channel. When no manager is found,
      // nothing happens.
      notificationManager?.deleteNotificationChannel(chanelId)
    }
  }

  @JvmStatic
  fun updateNotificationWithSteps(context: Context, currentSteps: Int, stepsGoal: Int) {
    val notificationManager = getNotificationManager(context)
    // Without a positive goal the text stays null and only the title shows. For example, 1200
    // steps with a goal of 8000 puts both numbers into daily_steps_goal_value.
    val contextText = if (stepsGoal > 0) {
      context.getString(R.string.daily_steps_goal_value, currentSteps, stepsGoal)
    } else null
    val notification = prepareNotificationBuilder(context)
        .setContentText(contextText)
        .build()
    notificationManager?.notify(PEDOMETER_SERVICE_NOTIFICATION_ID, notification)
  }

  @JvmStatic
  private fun prepareNotificationBuilder(context: Context): NotificationCompat.Builder {
    var tapIntent: Intent? = context.packageManager
        .getLaunchIntentForPackage("com.fitness.formula.clubs.android")
    // The ?. chain leaves tapIntent null when no launch intent is found. Otherwise the intent is
    // marked single-top and REDIRECT_TO_STEPS is set to true.
    tapIntent = tapIntent?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        ?.putExtra("REDIRECT_TO_STEPS", true)
    // Wraps the service's stop intent. The resulting PendingIntent backs the disconnect action, so
    // tapping that action delivers the stop command to PedometerService.
    val deleteIntent = Intent(PedometerService.getStopIntent(context))
    val contentIntent = PendingIntent.getService(context, 0, deleteIntent, 0)
    val notificationIcon = BitmapFactory.decodeResource(
        context.resources,
        R.drawable.ic_launcher_round_notification)
    return NotificationCompat.Builder(context, PEDOMETER_NOTIFICATION_CHANNEL_ID)
        .setContentTitle(context.getString(R.string.pedometer_notification_title))
        .setLargeIcon(notificationIcon)
        .setShowWhen(false)
        .setColor(ContextCompat.getColor(context, R.color.primary_pink))
        .setContentText(null)
        .setSmallIcon(R.drawable.ic_steps_notification)
        .setAutoCancel(false)
        .setContentIntent(PendingIntent.getActivity(context, 0, tapIntent, 0))
        .addAction(0,
            context.getString(R.string.pedometer_notification_disconnect_action), contentIntent)
        .setPriority(NotificationCompat.PRIORITY_LOW)
  }

  @JvmStatic
  private fun getNotificationManager(context: Context): NotificationManager? =
      getSystemService(context, Context.NOTIFICATION_SERVICE) as NotificationManager?
}
