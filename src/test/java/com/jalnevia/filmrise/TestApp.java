package com.jalnevia.filmrise;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.lorvinix.MainRepository;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test helpers: one stand-in server for the whole run, a fresh repository per test, and waiting on the main looper. */
public final class TestApp {
    private static StandInServer server;

    /** Starts the stand-in (once) and points the app's URL setting at it; call before the app's code runs. */
    public static StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("app.server", server.baseUrl());
        }
        return server;
    }

    /** Starts the stand-in again on the port the app points at, after a test stopped it. */
    public static StandInServer restart(int port) throws Exception {
        server = StandInServer.start(port);
        return server;
    }

    /** Forgets the repository of an earlier test (it keeps the first Context it was given), and the view-model
     *  factory that holds the first test's Application, and which rows have no more pages. */
    public static void freshRepository() throws Exception {
        Field instance = MainRepository.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        GlobalObject.hasMoreDataMap.clear();
    }

    /** Runs the main looper, its clock moving on 10 ms a step, until the condition holds (network answers arrive from Volley's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
