package com.cyvarel.ngbt.android.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyvarel.ngbt.android.app.app.VhpApplication;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;
import com.cyvarel.ngbt.android.app.start.AppRun;
import com.cyvarel.ngbt.android.app.start.SavedLogin;
import com.cyvarel.ngbt.android.app.start.ShadowRootBeer;

import io.branch.referral.Branch;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import standin.backend.StandInServer;
import standin.branch.LinkDataRemoteInterface;

/** Launch and routing by login state with the root check, and opening the app from a Branch link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRootBeer.class)
public class SplashActivityTest {
  private static final String APP = "com.cyvarel.ngbt.android.app.";
  private final StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);

  @After
  public void stopServer() {
    server.stop();
  }

  /** A new process on a device: Branch's singleton of the previous test (its session and link data) goes first. */
  @Before
  public void branchStandIn() throws Exception {
    java.lang.reflect.Method shutDown = Branch.class.getDeclaredMethod("shutDown");
    shutDown.setAccessible(true);
    shutDown.invoke(null);
    Branch.getAutoInstance(RuntimeEnvironment.getApplication()).setBranchRemoteInterface(new LinkDataRemoteInterface());
  }

  @Test
  public void freshInstallOpensLogin() {
    Activity screen = leaveSplash();

    assertEquals(APP + "login.LoginActivity", screen.getClass().getName());
  }

  @Test
  public void savedLoginOpensOverview() {
    SavedLogin.save();

    Activity screen = leaveSplash();

    assertEquals(APP + "overview.OverviewActivity", screen.getClass().getName());
  }

  @Test
  public void rootedDeviceOpensLoginEvenWithSavedLogin() throws InterruptedException {
    SavedLogin.save();
    ShadowBuild.setTags("test-keys");

    Intent next = splashRoutes(AppRun.launcherIntent());

    assertEquals(APP + "login.LoginActivity", next.getComponent().getClassName());
    assertTrue(fragmentArgs(next).getBoolean("IS_DEVICE_ROOTED"));
  }

  @Test
  public void linkWithRegistrationCodeOpensRegistrationStep1() throws InterruptedException {
    Intent next = splashRoutes(link("security_code=INVITE-1024"));

    assertEquals(APP + "registration.RegistrationActivity", next.getComponent().getClassName());
    assertEquals("INVITE-1024", fragmentArgs(next).getString("REGISTRATION_CODE"));
  }

  @Test
  public void linkValuesAreSavedForTheOverviewRedirects() throws InterruptedException {
    SavedLogin.save();

    Intent next = splashRoutes(link("recipe_id=12&DialogId=7&IsGroupEmail=false&%24desktop_url=https%3A%2F%2Fweb%2FClient%2FMySteps"));

    SettingsPreference settings = VhpApplication.getAppComponents().getPreferenceProvider().getAppSettings();
    assertEquals(APP + "overview.OverviewActivity", next.getComponent().getClassName());
    assertEquals("12", settings.getRecipeId());
    assertTrue(settings.isNeedRedirectToMessenger());
    assertTrue(settings.isNeedRedirectToSteps());
  }

  private static Intent link(String query) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.localhost/open?" + query))
        .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
  }

  /** Starts the app from its launcher and follows it until it leaves the splash; returns the screen on top. */
  private static Activity leaveSplash() {
    return AppRun.followUntil(AppRun.launch(AppRun.launcherIntent(), Duration.ZERO), screen -> !(screen instanceof SplashActivity));
  }

  /** Starts the splash with the intent, lets its delay pass and returns the screen it opens. */
  private static Intent splashRoutes(Intent intent) throws InterruptedException {
    Robolectric.buildActivity(SplashActivity.class, intent).setup();
    // the Branch SDK answers on its own thread: real time passes with the splash's delay, as on a device
    AppRun.idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("the splash opened no screen", next);
    return next;
  }

  private static Bundle fragmentArgs(Intent intent) {
    return intent.getBundleExtra("args.fragment.extra");
  }
}
