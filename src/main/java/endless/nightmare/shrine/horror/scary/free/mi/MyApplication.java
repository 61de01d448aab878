package endless.nightmare.shrine.horror.scary.free.mi;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    // The app's live activities, added as each one starts.
    private final List<Activity> activities = new ArrayList<>();

    public void AddActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Takes the activity off the list and finishes it.
     */
    public void RemoveActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }
}
