package com.cyvarel.ngbt.android.app.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/**
 * Runs the app under Robolectric as Android does: the manifest's launcher activity (or a given
 * intent), then each activity that the app itself starts, while the main looper's clock moves on
 * so that posted work such as the splash delay runs.
 */
public final class AppRun {
  private static final Duration STEP = Duration.ofMillis(250);

  private AppRun() {}

  public static Intent launcherIntent() {
    Context context = RuntimeEnvironment.getApplication();
    return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
  }

  /** Starts the activity the intent names and follows the app for the given time; returns the activity on screen. */
  public static Activity launch(Intent intent, Duration time) {
    return follow(start(intent), time);
  }

  /** Lets the given time pass, starting each activity the app asks for; returns the one on top. */
  public static Activity follow(Activity current, Duration time) {
    ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
    for (Duration passed = Duration.ZERO; passed.compareTo(time) < 0; passed = passed.plus(STEP)) {
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(STEP);
      pause();
      Intent next = app.getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        current = start(next);
      }
    }
    return current;
  }

  /** Follows the app step by step until done holds for the activity on top, for at most the given time; returns that activity. */
  public static Activity followUntil(Activity current, Duration most, Predicate<Activity> done) {
    for (Duration passed = Duration.ZERO; !done.test(current) && passed.compareTo(most) < 0; passed = passed.plus(STEP)) {
      current = follow(current, STEP);
    }
    return current;
  }

  private static Activity start(Intent intent) {
    try {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      return Robolectric.buildActivity(type, intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("No activity " + intent.getComponent(), e);
    }
  }

  /** Gives the app's background threads (network, Branch) a moment to post their results. */
  static void pause() {
    try {
      Thread.sleep(20);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
