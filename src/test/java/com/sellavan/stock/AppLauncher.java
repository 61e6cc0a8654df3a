package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.next;
import static com.sellavan.stock.AppDriver.pump;

import android.app.Activity;

import com.sellavan.stock.view.activity.HomeActivity;
import com.sellavan.stock.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the server stand-in, then the app as Android does, with
 * Robolectric as its host, printing each screen that opens and writing a PNG of it to
 * target/screens/. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        AppDriver.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "splash");
        pump(6000);
        HomeActivity home = next(splash, HomeActivity.class);
        pump(3000);
        show(home, "home");
        home.findViewById(R.id.rb_stock_operation_activity_main).performClick();
        pump(3000);
        show(home, "trade");
        home.findViewById(R.id.rb_mine_activity_main).performClick();
        pump(1000);
        show(home, "mine");
    }

    private static void show(Activity activity, String name) throws Exception {
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + "-" + name + ".png");
        AppDriver.screenshot(activity, file);
        System.out.println("screen opened: " + activity.getClass().getSimpleName() + " (" + name + ") -> " + file);
    }
}
