/*
 * Declares one void inject overload for each of ten activity types. A caller passes an activity,
 * and the compiler picks the overload from the argument's static type. The interface has no bodies
 * or state, so all behaviour comes from whatever class implements it.
 */
package com.cyvarel.ngbt.android.app.di.components;

import com.cyvarel.ngbt.android.app.conversation.video.VideoAppActivity;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsActivity;
import com.cyvarel.ngbt.android.app.healthbackground.HealthBackgroundActivity;
import com.cyvarel.ngbt.android.app.login.LoginActivity;
import com.cyvarel.ngbt.android.app.overview.OverviewActivity;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyActivity;
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity;
import com.cyvarel.ngbt.android.app.registration.device.UserDeviceActivity;
import com.cyvarel.ngbt.android.app.settings.SettingsActivity;
import com.cyvarel.ngbt.android.app.splash.SplashActivity;

/**
 * An overload is told apart only by its parameter type, so each activity class can appear once. A
 * second inject with the same type would not compile.
 */
public interface ActivitiesComponent {

    void inject(VideoAppActivity videoAppActivity);

    void inject(ProfilingGoalsActivity profilingGoalsActivity);

    void inject(HealthBackgroundActivity healthBackgroundActivity);

    void inject(LoginActivity loginActivity);

    void inject(OverviewActivity overviewActivity);

    void inject(PrivacyPolicyActivity privacyPolicyActivity);

    void inject(RegistrationActivity registrationActivity);

    void inject(UserDeviceActivity userDeviceActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(SplashActivity splashActivity);
}
