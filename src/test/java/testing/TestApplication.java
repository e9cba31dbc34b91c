package testing;

import com.squareup.picasso.Picasso;
import com.telvelix.mybirds.MyBirdsApplication;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * The app as the tests start it. Robolectric creates a new application for every test in the
 * same JVM, so the process-wide singletons that a phone would start empty (Picasso's instance,
 * the default EventBus) are cleared first; AsyncTasks run at once, so tests read their results.
 */
public class TestApplication extends MyBirdsApplication {

    @Override
    public void onCreate() {
        clear(Picasso.class, "singleton");
        clear(EventBus.class, "defaultInstance");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        super.onCreate();
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
