// Stand-in for the OpenTok Android SDK (com.opentok.android:opentok-android-sdk 2.15.3 is served, but it runs on the
// unserved opentok-android-sdk-v3 with native code): Subscriber.
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {
    public static class Builder {
        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() {
            return new Subscriber(context, stream);
        }
    }

    private Subscriber(Context context, Stream stream) {
        super(context, stream);
    }
}
