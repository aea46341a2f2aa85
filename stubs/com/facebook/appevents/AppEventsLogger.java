// Stand-in for the Facebook SDK's AppEventsLogger (analytics is a service not rebuilt here):
// events are logged to the device log only.
package com.facebook.appevents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Empty here; the SDK logs an app activation event.
     */
    public static void activateApp(Activity activity) {
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", eventName + " " + parameters);
    }
}
