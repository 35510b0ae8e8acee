package com.cyvarel.ngbt.android.app.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Runs the app under Robolectric as Android does: the manifest's launcher activity (or a given
 * intent), then each activity that the app itself starts, while the main looper's clock moves on
 * so that posted work such as the splash delay runs.
 */
public final class AppRun {
  private static final Duration STEP = Duration.ofMillis(250);
  /** How long a test waits for what the app is to show before it gives up. */
  public static final Duration MOST = Duration.ofSeconds(20);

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

  /** Follows the app step by step until done holds for the activity on top (see {@link #repeatUntil}); returns that activity. */
  public static Activity followUntil(Activity current, Duration most, Predicate<Activity> done) {
    Activity[] top = {current};
    repeatUntil(most, () -> done.test(top[0]), () -> top[0] = follow(top[0], STEP));
    return top[0];
  }

  /** Follows the app until done holds, for at most {@link #MOST}. */
  public static Activity followUntil(Activity current, Predicate<Activity> done) {
    return followUntil(current, MOST, done);
  }

  /** Lets the app's clock and threads move on, starting no activity, until done holds, for at most {@link #MOST}. */
  public static void idleUntil(BooleanSupplier done) {
    repeatUntil(MOST, done, () -> {
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(STEP);
      pause();
    });
  }

  /**
   * Takes steps until done holds; gives up once both the given time has passed on the app's clock
   * and as much real time has passed (a busy machine's network threads answer late).
   */
  private static void repeatUntil(Duration most, BooleanSupplier done, Runnable step) {
    long deadline = System.nanoTime() + most.toNanos();
    for (Duration passed = Duration.ZERO;
        !done.getAsBoolean() && (passed.compareTo(most) < 0 || System.nanoTime() < deadline);
        passed = passed.plus(STEP)) {
      step.run();
    }
  }

  /** The activity of each class that the run started last. */
  private static final Map<Class<?>, ActivityController<? extends Activity>> started = new HashMap<>();

  /** Starts the activity; an intent with FLAG_ACTIVITY_SINGLE_TOP reaches the open one of its class, through onNewIntent. */
  private static Activity start(Intent intent) {
    try {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      ActivityController<? extends Activity> open = started.get(type);
      if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && open != null && !open.get().isFinishing()
          && open.get().getApplication() == RuntimeEnvironment.getApplication()) {
        return open.newIntent(intent).get();
      }
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
      started.put(type, controller);
      return controller.get();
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
