package com.sellavan.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sellavan.stock.bean.RegisterBean;
import com.sellavan.stock.bean.VerifyCode;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.server.StubServer;
import com.sellavan.stock.view.activity.LoginActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Drives the app under Robolectric as a user would: the server stand-in on 127.0.0.1, the main
 * looper while the network threads answer, and the screen that an activity opened next.
 */
public final class AppDriver {
    private static StubServer server;

    private AppDriver() {
    }

    /** The server stand-in, started once for the whole run on the app's ports. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start("127.0.0.1", 10001, 8024);
        }
        return server;
    }

    /** Lets ms of app time pass on the main looper, in real time too, so answers can arrive. */
    public static void pump(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts, as Android would, the activity that from opened last; it must be of class cls. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** An account made on the stand-in through the app's own requests, as the register screen makes it. */
    public static void register(String phone, String password) throws Exception {
        register(phone, password, "");
    }

    /** The same, with the invite code that the register screen's second step sends. */
    public static void register(String phone, String password, String inviteCode) throws Exception {
        final String[] registered = new String[1];
        StubServer server = server();
        RequestUserInfo.getVerifyCode(phone, VerifyCode.REGISTER, new HttpResponseCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
            }
        });
        pump(500);
        RequestUserInfo.userRegister(phone, server.lastCode(phone), inviteCode, password, "", "test",
                new HttpResponseCallBack<RegisterBean>() {
                    @Override
                    public void onResponse(RegisterBean response, int id) {
                        registered[0] = response.Token;
                    }
                });
        pump(500);
        assertNotNull("registration refused for " + phone, registered[0]);
    }

    /**
     * A user with an account on the stand-in who signs in on the login screen (one of the
     * process's login attempts). Returns the login screen, finished on success.
     */
    public static LoginActivity signIn(String phone, String password) throws Exception {
        register(phone, password);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number_activity_login)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password_activity_login)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        pump(500);
        return login;
    }

    /** Writes what the activity shows to a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
