/*
 * Draws an image captcha. createBitmap picks a fresh four-character code and stores it in the
 * shared instance. It paints each character with a random colour, weight, skew and offset, then
 * adds three random lines. getCode returns the stored code, so only the most recently drawn
 * captcha can be checked.
 */
package com.sellavan.stock.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码
 */
public class CodeUtils {

    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't',
            'u', 'v', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };

    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 160;
    private static final int HEIGHT = 60;
    private static final int FONT_SIZE = 40;
    private static final int LINE_COUNT = 3;

    private static CodeUtils instance;

    private final Random random = new Random();
    private String code;

    public static CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    // 每次调用生成新的验证码并画成图片
    public Bitmap createBitmap() {
        code = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xee, 0xee, 0xee));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(FONT_SIZE);
        // Splits the 160px width into five 32px slots. Character i starts at 16 + 32i plus 0 to
        // 15px, so the last one (i=3) lands at 112 to 127px.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // nextInt(11) gives 0 to 10, so the skew runs from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            int x = step / 2 + i * step + random.nextInt(step / 2);
            // The baseline lands at 30 + 13 + 0 to 9, i.e. 43 to 52px, near the middle of the 60px
            // height.
            int y = HEIGHT / 2 + FONT_SIZE / 3 + random.nextInt(HEIGHT / 6);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    // 最近一次画出的验证码
    public String getCode() {
        // Null until createBitmap has run once; each createBitmap call replaces it.
        return code;
    }

    private String createCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return sb.toString();
    }

    private int randomColor() {
        // Each channel stays below 160, so text and lines are darker than the 0xee grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
