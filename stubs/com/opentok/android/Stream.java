// Stand-in for the OpenTok Android SDK (com.opentok.android:opentok-android-sdk 2.15.3 is served, but it runs on the
// unserved opentok-android-sdk-v3 with native code): Stream, what a publisher sends into a session.
package com.opentok.android;

public class Stream {
    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }

    private final String streamId;
    private final Connection connection;
    private final StreamVideoType streamVideoType;

    Stream(String streamId, Connection connection, StreamVideoType streamVideoType) {
        this.streamId = streamId;
        this.connection = connection;
        this.streamVideoType = streamVideoType;
    }

    public String getStreamId() {
        return streamId;
    }

    public Connection getConnection() {
        return connection;
    }

    public StreamVideoType getStreamVideoType() {
        return streamVideoType;
    }
}
