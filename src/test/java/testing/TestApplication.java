package testing;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.JobIntentService;

import com.squareup.picasso.Picasso;
import com.telvelix.mybirds.MyBirdsApplication;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * The app as the tests start it. Robolectric creates a new application for every test in the
 * same JVM, so the process-wide singletons that a phone would start empty (Picasso's instance,
 * the default EventBus, the activities AppCompat recreates on a theme change, the cached
 * JobIntentService queues) are cleared first; AsyncTasks run at once, so tests read their results.
 */
public class TestApplication extends MyBirdsApplication {

    @Override
    public void onCreate() {
        clear(Picasso.class, "singleton");
        clear(EventBus.class, "defaultInstance");
        empty(AppCompatDelegate.class, "sActivityDelegates");
        empty(JobIntentService.class, "sClassWorkEnqueuer");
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

    private static void empty(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            Object value = f.get(null);
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else {
                ((Collection<?>) value).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
