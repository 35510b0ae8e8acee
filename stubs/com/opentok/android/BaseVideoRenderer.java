// Stand-in for the OpenTok Android SDK (com.opentok.android:opentok-android-sdk 2.15.3 is served, but it runs on the
// unserved opentok-android-sdk-v3 with native code): BaseVideoRenderer, the view a stream would be drawn in (a SurfaceView, as the SDK's;
// black here: no video is decoded) and its style settings.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class BaseVideoRenderer {
    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";
    public static final String STYLE_VIDEO_FIT = "STYLE_VIDEO_FIT";

    private final View view;
    private final Map<String, String> styles = new HashMap<>();

    BaseVideoRenderer(Context context) {
        view = new SurfaceView(context);
        view.setBackgroundColor(Color.BLACK);
    }

    public void setStyle(String key, String value) {
        styles.put(key, value);
    }

    public View getView() {
        return view;
    }
}
