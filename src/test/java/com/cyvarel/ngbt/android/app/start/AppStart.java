package com.cyvarel.ngbt.android.app.start;

import android.app.Activity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.branch.LinkDataRemoteInterface;

/**
 * The start: with the stand-in backend up, runs the app under Robolectric as Android would (the
 * manifest's Application, then its launcher activity and the activities it routes to) and writes
 * what the screen shows to target/start/screen.txt and target/start/screen.png.
 * README: mvn -B -o test-compile exec:java -Dexec.mainClass=com.cyvarel.ngbt.android.app.start.AppStart -Dexec.classpathScope=test
 */
public final class AppStart {
  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    Result result = JUnitCore.runClasses(Screen.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** The run itself, in Robolectric's sandbox. */
  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Screen {
    @Test
    public void start() throws Exception {
      io.branch.referral.Branch.getInstance().setBranchRemoteInterface(new LinkDataRemoteInterface());
      Activity screen = AppRun.launch(AppRun.launcherIntent(), Duration.ofSeconds(5));
      ScreenDump.write(screen, new File("target/start"), "screen");
      System.out.println("start: " + screen.getClass().getName() + " " + ScreenDump.texts(screen));
    }
  }
}
