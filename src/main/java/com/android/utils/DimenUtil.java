/*
 * Static helpers for random numbers and for converting between dp, sp and pixels using display
 * metrics. They also read screen sizes from the default display or from an Activity window. Most
 * methods read metrics from the passed Context, except dpToPixel, which uses system-wide
 * resources.
 */
package com.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.StringFog;

import java.util.Random;

public class DimenUtil {

    /**
     * A new Random is made per call, and the result lies in [0, end). A zero or negative end makes
     * nextInt throw IllegalArgumentException.
     */
    public static int getRandomInt(int end) {
        Random random = new Random();
        return random.nextInt(end);
    }

    /**
     * The value is an integer widened to float, so it is never fractional: end 5 yields one of 0.0
     * to 4.0.
     */
    public static float getRandomFloat(int end) {
        Random random = new Random();
        return random.nextInt(end);
    }

    /**
     * Uses the system Resources rather than a Context and does not round, so 10dp at density 2.75
     * returns 27.5.
     */
    public static float dpToPixel(float dpValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return dpValue * metrics.density;
    }

    public static int getScreenWidth(Context context) {
        // The service returned for the decoded name is cast to WindowManager, so that name must
        // resolve to a window manager.
        final WindowManager wm = (WindowManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * {@link #getScreenHeightDp}和{@link #getScreenHeight}获取的高度是不一致的
     */
    public static int getScreenHeight(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // This is the raw pixel height from the default display's metrics, which is why it differs
        // from the dp values that getScreenHeightDp computes.
        return dm.heightPixels;
    }

    /**
     * 代码可以获取屏幕分辨率
     */
    public static int[] getWindowWidthAndHeight(Context context) {
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        WindowManager wm = ((Activity) context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth(); //得到屏幕的分辨率 宽
        int height = wm.getDefaultDisplay().getHeight(); //得到屏幕分辨率 高
        return new int[]{width, height};
    }


    public static int[] getScreenHeightDp(Context context) {
        int arr[] = new int[2];
        final WindowManager wm = (WindowManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;

        // The cast truncates rather than rounds: 1080px at density 2.75 gives 392.7, stored as
        // 392.
        int screenWidth = (int) (widthPixels / density); // 屏幕宽度(dp)
        int screenHeight = (int) (heightPixels / density); // 屏幕高度(dp)
        arr[0] = screenWidth;
        arr[1] = screenHeight;
        return arr;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2dp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The result is a rounded int widened to float: 100px at density 2.75 is 36.36, which
        // becomes 36.0.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp value gives more
        // pixels when system text is enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获得的高度是带屏幕上方的状态栏的高度(dp)，需传入activity
     */
    public static int getTotalHeightDp(Context context) {
        if (context == null) {
            return 0;
        }
        int totalHeight = 0;//总高度
        try {
            // 得到完整的高度

            Rect rect = new Rect();

            // A non-Activity context makes this cast throw, and the catch below turns that into 0.
            final Activity activity = ((Activity) context);

            Window window = activity.getWindow();

            // This check passes on API level 3 and above; below that, rect stays empty and top is
            // 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {

                window.getDecorView().getWindowVisibleDisplayFrame(rect);

            }
            // rect.top一般就是系统状态栏的高度
            totalHeight = rect.top + context.getResources().getDisplayMetrics().heightPixels;

            return (int) (totalHeight / context.getResources().getDisplayMetrics().density);//dp
        } catch (Exception e) {
            return 0;
        }
    }

    public static float getScreenWidthDp(Context context) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Falls back to density 1 so the division below cannot divide by zero or flip the sign.
        if (density <= 0) {
            density = 1f;
        }
        // Rounded to the nearest dp and then widened to float: 1080px at density 2.75 gives 393.2,
        // which becomes 393.0.
        float screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / density+0.5f); // 屏幕宽度(dp)
        return screenWidth;
    }
}
