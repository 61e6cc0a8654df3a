/*
 * Static helpers that recolor the status bar of an activity's window: setTransparent lets the
 * content draw under a clear bar, and setColor paints a solid color darkened by a black overlay
 * that calculateStatusColor works out. Each checks the platform level when called and returns
 * without changes on levels that lack the window calls it uses.
 */
package com.sellavan.stock.widget.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    // 透明状态栏，内容延伸到状态栏下
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        // From Lollipop on, the translucent flag is cleared so that the window draws the bar
        // itself and the transparent color takes effect, and the layout flags let the content
        // reach under the bar; on KitKat the translucent flag alone gives the effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    // 设置状态栏颜色，alpha为覆盖在颜色上的黑色透明度(0~255)
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, alpha));
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // a is the share of the color that shows through the black overlay: alpha 255 gives 0
        // (pure black), and alpha 51 gives 0.8, so a red of 200 becomes (int)(160 + 0.5) = 160; an
        // alpha above 255 is clamped to 255.
        float a = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // The result is always fully opaque, whatever alpha the input color carried.
        return Color.argb(0xff, red, green, blue);
    }
}
