package com.velroria.stockpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroria.stockpicker.Ui.LoginActivity;
import com.velroria.stockpicker.Ui.RegisterActivity;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the stand-in server, starts screens as the app's intents name them, runs the main looper
 * until a condition holds, reads the texts a screen shows and the verification codes that the server "mails" to
 * its output, and signs a new user up through the app.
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

    /** Starts the screen that the intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the given one asked for last, which must be the expected one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) open(intent);
    }

    /** Registers the address through RegisterActivity with the code the server mails, and returns that code. */
    public static String register(String email, String password) throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((TextView) register.findViewById(R.id.register_edit_email)).setText(email);
        click(register.findViewById(R.id.register_btn_sendcode));
        String code = mailedCode(email);
        ((TextView) register.findViewById(R.id.register_edit_code)).setText(code);
        ((TextView) register.findViewById(R.id.register_edit_password)).setText(password);
        click(register.findViewById(R.id.register_btn_register));
        assertTrue(until(register::isFinishing));
        return code;
    }

    /** Registers a new address, logs in with it through LoginActivity (which the registration filled in), and returns it. */
    public static String signUp() throws Exception {
        String email = "u" + System.nanoTime() + "@example.com";
        register(email, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_btn_login));
        assertTrue(until(login::isFinishing));
        return email;
    }

    /** Clicks the view, then runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
