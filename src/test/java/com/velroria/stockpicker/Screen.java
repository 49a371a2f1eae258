package com.velroria.stockpicker;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the stand-in server, runs the main looper until a condition holds, reads the texts a
 * screen shows and the verification codes that the server "mails" to its output.
 */
public final class Screen {

    private static final StringBuffer printed = new StringBuffer();

    static {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                printed.append(new String(b, off, len, StandardCharsets.UTF_8));
            }
        }, true));
    }

    private Screen() {
    }

    /**
     * Starts the stand-in server in this JVM, once, and lets ButterKnife's click listeners take clicks again:
     * each click switches them all off until a post that Robolectric drops when a test ends.
     */
    public static void start() {
        StandInServer.start();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last verification code that the server mailed to the address, waiting for it. */
    public static String mailedCode(String address) throws Exception {
        final Pattern mail = Pattern.compile("MAIL to=" + Pattern.quote(address) + " code=(\\d+)");
        until(() -> mail.matcher(printed).find());
        String code = null;
        for (Matcher m = mail.matcher(printed); m.find(); ) {
            code = m.group(1);
        }
        return code;
    }

    /** Idles the main looper (answers arrive from worker threads) until the condition holds, for at most 20 s. */
    public static boolean until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** The text of every visible TextView under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
