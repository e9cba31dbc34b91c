/*
 * Probes for Android pieces by reflection, with no compile-time link to them. hasMainLooper calls
 * Looper.getMainLooper, and createAndroidComponents builds the implementation through its public
 * no-argument constructor. AndroidComponents uses both at class load, in that order.
 */
package app.android;

import java.lang.reflect.InvocationTargetException;

public abstract class AndroidComponentsDetector {

    public static boolean isAndroidAvailable() {
        try {
            Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    public static AndroidComponents createAndroidComponents() {
        try {
            Class<?> implementationClass = Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
            return (AndroidComponents) implementationClass.getConstructor().newInstance();
        } catch (Throwable ex) {
            return null;
        }
    }

    public static boolean hasMainLooper() {
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            // getMainLooper is static, so invoke gets a null receiver.
            Object mainLooper = looperClass.getDeclaredMethod("getMainLooper").invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                 | InvocationTargetException e) {
            return false;
        }
    }
}
