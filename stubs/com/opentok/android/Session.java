// Stand-in for the OpenTok Android SDK (com.opentok.android:opentok-android-sdk 2.15.3 is served, but it runs on the
// unserved opentok-android-sdk-v3 with native code): Session. There is no OpenTok server here: sessions of this process with the same
// session id meet each other, so connections, published streams and signals reach the other sessions' listeners
// (and signals the sender's too), each callback posted to the main looper as the SDK does. A token of the form
// "T1==" + Base64 text gives the connection its connection_data.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike the SDK, this stub checks tokens only on the device: it never compares the token's
 * session with sessionId and never lets a token expire. A token without the T1== prefix still
 * connects, with null connection data. The static CONNECTED map groups connected sessions by
 * session id. Every callback is posted to the one main looper, so listeners see them in posting
 * order.
 */
public class Session {
    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError exception);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);

        void onConnectionDestroyed(Session session, Connection connection);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final String sessionId;

        /** The API key selects an OpenTok project, which has no meaning here. */
        public Builder(Context context, String apiKey, String sessionId) {
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }

    private static final Map<String, List<Session>> CONNECTED = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sessionId;
    private final List<PublisherKit> publishers = new ArrayList<>();
    private SessionListener sessionListener;
    private ConnectionListener connectionListener;
    private SignalListener signalListener;
    private Connection connection;
    private boolean connected;

    private Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The own connection, kept after disconnecting. */
    public Connection getConnection() {
        return connection;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    public void connect(String token) {
        if (sessionId == null || sessionId.isEmpty() || token == null || token.isEmpty()) {
            sessionError(OpentokError.ErrorCode.SessionNullOrInvalidParameter, "No session id or token");
            return;
        }
        String data;
        try {
            // Text after T1== that is not Base64 makes Base64.decode throw
            // IllegalArgumentException, which this stub turns into a SessionNullOrInvalidParameter
            // error without connecting.
            data = connectionData(token);
        } catch (IllegalArgumentException e) {
            sessionError(OpentokError.ErrorCode.SessionNullOrInvalidParameter, "Malformed token");
            return;
        }
        connection = new Connection(UUID.randomUUID().toString(), data);
        connected = true;
        List<Session> others = others();
        room().add(this);
        handler.post(() -> {
            if (sessionListener != null) {
                sessionListener.onConnected(this);
            }
        });
        for (Session other : others) {
            other.connectionCreated(connection);
            connectionCreated(other.connection);
            for (PublisherKit publisher : other.publishers) {
                streamReceived(publisher.stream);
            }
        }
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        for (PublisherKit publisher : new ArrayList<>(publishers)) {
            unpublish(publisher);
        }
        connected = false;
        room().remove(this);
        for (Session other : others()) {
            other.connectionDestroyed(connection);
        }
        handler.post(() -> {
            if (sessionListener != null) {
                sessionListener.onDisconnected(this);
            }
        });
    }

    public void publish(PublisherKit publisher) {
        if (!connected) {
            publisherError(publisher, OpentokError.ErrorCode.SessionDisconnected, "Not connected");
            return;
        }
        publisher.stream = new Stream(UUID.randomUUID().toString(), connection, Stream.StreamVideoType.StreamVideoTypeCamera);
        publishers.add(publisher);
        Stream stream = publisher.stream;
        handler.post(() -> {
            if (publisher.publisherListener != null) {
                publisher.publisherListener.onStreamCreated(publisher, stream);
            }
        });
        for (Session other : others()) {
            other.streamReceived(stream);
        }
    }

    public void unpublish(PublisherKit publisher) {
        if (publisher == null || !publishers.remove(publisher)) {
            sessionError(OpentokError.ErrorCode.UnknownPublisherInstance, "The publisher is not published here");
            return;
        }
        Stream stream = publisher.stream;
        publisher.stream = null;
        for (Session other : others()) {
            other.streamDropped(stream);
        }
        handler.post(() -> {
            if (publisher.publisherListener != null) {
                publisher.publisherListener.onStreamDestroyed(publisher, stream);
            }
        });
    }

    /** Connects the subscriber if its stream is still published in this session. */
    public void subscribe(SubscriberKit subscriber) {
        boolean found = false;
        // Only streams of other sessions are searched, so subscribing to this session's own
        // published stream ends in SubscriberServerCannotFindStream here, although the SDK lets a
        // client subscribe to its own stream.
        for (Session other : others()) {
            for (PublisherKit publisher : other.publishers) {
                found |= publisher.stream == subscriber.getStream();
            }
        }
        boolean streamFound = connected && found;
        handler.post(() -> {
            if (subscriber.subscriberListener == null) {
                return;
            }
            if (streamFound) {
                subscriber.subscriberListener.onConnected(subscriber);
            } else {
                subscriber.subscriberListener.onError(subscriber, new OpentokError(OpentokError.Domain.SubscriberErrorDomain,
                        OpentokError.ErrorCode.SubscriberServerCannotFindStream, "The stream is not in the session"));
            }
        });
    }

    public void unsubscribe(SubscriberKit subscriber) {
        handler.post(() -> {
            if (subscriber.subscriberListener != null) {
                subscriber.subscriberListener.onDisconnected(subscriber);
            }
        });
    }

    /** Sends a signal to every connection of the session, this one included. */
    public void sendSignal(String type, String data) {
        if (!connected) {
            sessionError(OpentokError.ErrorCode.SessionDisconnected, "Not connected");
            return;
        }
        Connection from = connection;
        for (Session session : new ArrayList<>(room())) {
            session.handler.post(() -> {
                if (session.signalListener != null) {
                    session.signalListener.onSignalReceived(session, type, data, from);
                }
            });
        }
    }

    private List<Session> room() {
        List<Session> room = CONNECTED.get(sessionId);
        if (room == null) {
            room = new ArrayList<>();
            CONNECTED.put(sessionId, room);
        }
        return room;
    }

    private List<Session> others() {
        List<Session> others = new ArrayList<>(room());
        others.remove(this);
        return others;
    }

    private void connectionCreated(Connection other) {
        handler.post(() -> {
            if (connectionListener != null) {
                connectionListener.onConnectionCreated(this, other);
            }
        });
    }

    private void connectionDestroyed(Connection other) {
        handler.post(() -> {
            if (connectionListener != null) {
                connectionListener.onConnectionDestroyed(this, other);
            }
        });
    }

    private void streamReceived(Stream stream) {
        handler.post(() -> {
            if (sessionListener != null) {
                sessionListener.onStreamReceived(this, stream);
            }
        });
    }

    private void streamDropped(Stream stream) {
        handler.post(() -> {
            if (sessionListener != null) {
                sessionListener.onStreamDropped(this, stream);
            }
        });
    }

    private void sessionError(OpentokError.ErrorCode code, String message) {
        OpentokError error = new OpentokError(OpentokError.Domain.SessionErrorDomain, code, message);
        handler.post(() -> {
            if (sessionListener != null) {
                sessionListener.onError(this, error);
            }
        });
    }

    private void publisherError(PublisherKit publisher, OpentokError.ErrorCode code, String message) {
        OpentokError error = new OpentokError(OpentokError.Domain.PublisherErrorDomain, code, message);
        handler.post(() -> {
            if (publisher.publisherListener != null) {
                publisher.publisherListener.onError(publisher, error);
            }
        });
    }

    /**
     * The SDK gets a connection's data from the server, while this stub reads it from the token
     * itself. For example, decoded text sig=1:connection_data=role%3Dhost gives role=host, and
     * text with no connection_data parameter gives null.
     */
    private static String connectionData(String token) {
        if (!token.startsWith("T1==")) {
            return null;
        }
        String text = new String(Base64.decode(token.substring(4), Base64.DEFAULT), StandardCharsets.UTF_8);
        for (String parameter : text.split("[&:]")) {
            if (parameter.startsWith("connection_data=")) {
                try {
                    return URLDecoder.decode(parameter.substring("connection_data=".length()), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
