package com.cyvarel.ngbt.android.app.start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyvarel.ngbt.android.app.R;

import io.branch.referral.Branch;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.StandInServer;
import standin.branch.LinkDataRemoteInterface;

/**
 * The start: with the stand-in backend up, runs the app under Robolectric as Android would (the
 * manifest's Application, then its launcher activity and the activities it routes to) and writes
 * what the screen shows to target/start/MODE.txt and target/start/MODE.png. MODE "fresh" is a fresh
 * install; "saved-login" signs in once on the login screen with the stand-in's user, then starts the
 * app again from its launcher. The modes come as arguments or in START_MODE; without either, both run.
 */
public final class AppStart {
  static final String MODE = "start.mode";
  static final String EMAIL = "patient@standin.example";
  static final String PASSWORD = "Secret#2024";

  private AppStart() {}

  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    boolean ok = true;
    String chosen = System.getenv("START_MODE");
    String[] modes = args.length > 0 ? args
        : chosen != null ? new String[] {chosen} : new String[] {"fresh", "saved-login"};
    for (String mode : modes) {
      System.setProperty(MODE, mode);
      Result result = JUnitCore.runClasses(Screen.class);
      for (Failure failure : result.getFailures()) {
        System.err.println(failure.getTrace());
      }
      ok &= result.wasSuccessful();
    }
    // Robolectric leaves threads running: end the JVM with the run's result
    System.exit(ok ? 0 : 1);
  }

  /** One run of the app, in Robolectric's sandbox. */
  @RunWith(RobolectricTestRunner.class)
  @Config(shadows = ShadowRootBeer.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Screen {
    @Test
    public void start() throws Exception {
      String mode = System.getProperty(MODE, "fresh");
      StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);
      try {
        Branch.getInstance().setBranchRemoteInterface(new LinkDataRemoteInterface());
        Activity screen = AppRun.launch(AppRun.launcherIntent(), Duration.ofSeconds(6));
        if (mode.equals("saved-login")) {
          signIn(screen);
          AppRun.follow(screen, Duration.ofSeconds(6));
          screen = AppRun.launch(AppRun.launcherIntent(), Duration.ofSeconds(6));
        }
        ScreenDump.write(screen, new File("target/start"), mode);
        System.out.println("start (" + mode + "): " + screen.getClass().getName() + " " + ScreenDump.texts(screen));
      } finally {
        server.stop();
      }
    }

    /** Types the stand-in user's e-mail and password into the login screen and presses its button. */
    private static void signIn(Activity login) {
      type(login.findViewById(R.id.loginField), EMAIL);
      type(login.findViewById(R.id.passwordField), PASSWORD);
      login.findViewById(R.id.loginButton).performClick();
    }

    private static void type(View field, String text) {
      EditText editText = field instanceof EditText ? (EditText) field : firstEditText((ViewGroup) field);
      editText.setText(text);
    }

    private static EditText firstEditText(ViewGroup group) {
      for (int i = 0; i < group.getChildCount(); i++) {
        View child = group.getChildAt(i);
        if (child instanceof EditText) {
          return (EditText) child;
        }
        if (child instanceof ViewGroup) {
          EditText found = firstEditText((ViewGroup) child);
          if (found != null) {
            return found;
          }
        }
      }
      return null;
    }
  }
}
