/*
 * Adjusts the status bar by API level: setTransparentStatusBar lets content draw behind a
 * transparent bar, setStatusBarColor colors it, and setStatusBarDarkMode switches the bar icons
 * between dark and light. Below API 19 all three do nothing. On API 19 and 20 the color is painted
 * by a SystemBarTintManager over a translucent bar, while API 21 and up set the window's status
 * bar color directly. Dark mode picks a routine from the value RomUtils.getRomType returns; the
 * two vendor routines reach fields and methods by reflection and report failure as false.
 */
package com.zaltanix.buydiscounts.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    @TargetApi(19)
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The translucent flag is cleared so the window's own status bar color takes effect,
            // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window paint the bar itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps the
            // insets the same as system bars show and hide.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19 and 20 have only the translucent flag, so the bar cannot be fully transparent
            // there.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // The bar is made translucent first so the tint view that SystemBarTintManager adds
            // shows through it with the given color.
            setTransparentStatusBar(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkmode) {
        if (Build.VERSION.SDK_INT >= 19) {
            String statusBarType = RomUtils.getRomType();
            // Any value not listed matches no case and leaves the bar unchanged.
            switch (statusBarType) {
                case "":
                    setMiuiDarkMode(activity, darkmode);
                    break;
                case "FLYME":
                    setMeizuDarkMode(activity, darkmode);
                    break;
                case "ANDROID_NATIVE":
                    // Falls through into default, which only breaks.
                    setAndroidNativeDarkMode(activity, darkmode);
                default:

                    break;
            }
        }
    }

    public static boolean setMiuiDarkMode(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                // The class, field and method are looked up at run time; if any is missing or the
                // call fails, the method returns false before touching the system UI flags.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    method.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    method.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                return false;
            }
            try {
                // On API 23 and up, when RomUtils.isLightStatusBarSupported agrees, the standard
                // light-status-bar flag is set too; a failure in this step still returns true
                // because the reflective step already succeeded.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (RomUtils.isLightStatusBarSupported()) {
                        if (darkmode) {
                            // setSystemUiVisibility replaces the whole flag set, so
                            // LAYOUT_FULLSCREEN is passed again to keep content under the bar.
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        } else {
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                return true;
            }
            return true;
        }
        return false;
    }

    private static boolean setMeizuDarkMode(Activity activity, boolean darkmode) {
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field flagsField = WindowManager.LayoutParams.class.getDeclaredField("");
                darkFlag.setAccessible(true);
                flagsField.setAccessible(true);
                int bit = darkFlag.getInt(null);
                // The bit read from darkFlag is set or cleared in the int read through flagsField,
                // and the changed attributes are then written back to the window.
                int value = flagsField.getInt(lp);
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                flagsField.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        return false;
    }

    private static void setAndroidNativeDarkMode(Activity activity, boolean darkmode) {
        View decorView = activity.getWindow().getDecorView();
        if (darkmode) {
            // LIGHT_STATUS_BAR asks for dark icons on a light bar; as the whole flag set is
            // replaced, the layout flags are given again in both branches.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
