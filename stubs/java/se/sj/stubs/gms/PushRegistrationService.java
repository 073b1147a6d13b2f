// Stand-in for the device's Google Play services as Firebase Messaging reaches it for a push token:
// the service bound with the registration action in Play services' package. It answers each request
// (a Messenger message whose "data" holds the app's sender and scope) with a token of its own for
// that app, sender and scope, kept for the process, and forgets it on a request to delete it.
package se.sj.stubs.gms;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushRegistrationService extends Service {
    public static final String PACKAGE = "com.google.android.gms";
    public static final String ACTION = "com.google.android.c2dm.intent.REGISTER";
    /** The lowest Play services version whose registration service takes Messenger requests. */
    public static final int VERSION = 12_000_000;

    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::answer));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private boolean answer(Message request) {
        Bundle data = request.getData().getBundle("data");
        String key = request.getData().getString("pkg") + "|" + data.getString("sender") + "|" + data.getString("scope");
        Bundle result = new Bundle();
        if ("1".equals(data.getString("delete"))) {
            tokens.remove(key);
            result.putString("unregistered", request.getData().getString("pkg"));
        } else {
            result.putString("registration_id", tokens.computeIfAbsent(key, k -> newToken()));
        }
        Bundle reply = new Bundle();
        reply.putBundle("data", result);
        Message response = Message.obtain();
        response.arg1 = request.arg1;
        response.setData(reply);
        try {
            request.replyTo.send(response);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private static String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
