// Stand-in for the Facebook SDK 3 com.facebook.Request (no Facebook service here): the "my friends"
// request answers with the friends a run or test gave it.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Request {

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    /** A run gives the friends with -Dfacebook.friends=id:Name,id:Name; a test with setStubFriends. */
    static final String FRIENDS_PROPERTY = "facebook.friends";

    private static List<GraphUser> stubFriends;

    private final Session session;
    private final GraphUserListCallback callback;

    private Request(Session session, GraphUserListCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static synchronized void setStubFriends(List<GraphUser> friends) {
        stubFriends = friends == null ? null : new ArrayList<>(friends);
    }

    static synchronized List<GraphUser> getStubFriends() {
        if (stubFriends != null) {
            return new ArrayList<>(stubFriends);
        }
        List<GraphUser> friends = new ArrayList<>();
        String property = System.getProperty(FRIENDS_PROPERTY, "");
        for (String entry : property.split(",")) {
            int colon = entry.indexOf(':');
            if (colon > 0) {
                friends.add(GraphUser.create(entry.substring(0, colon).trim(), entry.substring(colon + 1).trim()));
            }
        }
        return friends;
    }

    public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
        return new Request(session, callback);
    }

    /**
     * Answers on the main thread, as the SDK does: the friends when the session is opened, else no
     * users and a response with an error.
     */
    public final void executeAsync() {
        // This returns nothing, where the SDK's executeAsync returns a RequestAsyncTask, and no
        // Graph API call is made: the friends come from setStubFriends or the facebook.friends
        // property.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (session != null && session.isOpened()) {
                    callback.onCompleted(Collections.unmodifiableList(getStubFriends()), new Response(null));
                } else {
                    callback.onCompleted(null, new Response("Session is not opened."));
                }
            }
        });
    }
}
