package com.velroria.stockpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;


import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, from the manifest's launcher intent, against the stand-in
 * server, and prints what the home screen shows. Not a test: run it with
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1800dp")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Screen.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity welcome = Screen.open(launcher);

        // The splash hands over to the main screen after 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final Activity main = Screen.open(shadowOf(welcome).getNextStartedActivity());

        Screen.until(() -> {
            GridView quotes = (GridView) main.findViewById(R.id.home_gv);
            ListView news = (ListView) main.findViewById(R.id.home_lv);
            return quotes.getCount() == 3 && news.getCount() > news.getHeaderViewsCount();
        });
        for (String text : Screen.texts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
