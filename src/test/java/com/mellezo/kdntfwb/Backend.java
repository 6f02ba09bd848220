package com.mellezo.kdntfwb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.server.StubServer;

/** Test support: one stand-in server for the run, the app pointed at it, and waiting on the main looper. */
public final class Backend {
    public static final String WORKER = "13800000003";
    public static final String PASSWORD = "123456";
    private static StubServer server;
    private static Object app;

    private Backend() {
    }

    /** Starts the stand-in server once, points the app at it and lets the app use the network. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("kdntfwb.baseUrl", server.baseUrl());
        }
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            freshProcess();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        return server;
    }

    /**
     * Static state the JVM keeps from one test to the next and a new app process wouldn't have: the event bus with the
     * earlier tests' screens still subscribed, and the photo picker's double-tap clock (the test clock starts over).
     */
    private static void freshProcess() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs user in and stores the token where LoginActivity does, so that screens open logged in. */
    public static void logIn(String user) {
        MainTest.storeToken(loginToken(user));
    }

    /** Logs the seeded worker in at the stand-in server and gives the value the app stores ("Bearer ..."). */
    public static String loginToken() {
        return loginToken(WORKER);
    }

    /** Logs the given seeded user in (password PASSWORD) and gives the value the app stores. */
    public static String loginToken(String user) {
        try {
            java.net.http.HttpResponse<String> reply = java.net.http.HttpClient.newHttpClient().send(
                    java.net.http.HttpRequest.newBuilder(java.net.URI.create(server().baseUrl() + "login"))
                            .header("Content-Type", "application/json")
                            .POST(java.net.http.HttpRequest.BodyPublishers.ofString(
                                    "{\"username\":\"" + user + "\",\"password\":\"" + PASSWORD + "\"}"))
                            .build(), java.net.http.HttpResponse.BodyHandlers.ofString());
            return "Bearer " + com.google.gson.JsonParser.parseString(reply.body()).getAsJsonObject().get("token").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Copies the stand-in's tables; running the result puts them back (for tests that add rows of their own). */
    public static Runnable keepState() {
        stub.server.State state = server().state();
        java.util.Map<String, java.util.List<com.google.gson.JsonObject>> copy = new java.util.HashMap<>();
        synchronized (state) {
            state.tables.forEach((name, rows) -> copy.put(name, rows.stream().map(com.google.gson.JsonObject::deepCopy).collect(java.util.stream.Collectors.toList())));
        }
        return () -> {
            synchronized (state) {
                state.tables.forEach((name, rows) -> {
                    rows.clear();
                    rows.addAll(copy.getOrDefault(name, java.util.List.of()));
                });
            }
        };
    }

    /** Waits until the app has sent nothing new for 300 ms and the replies are handled (screens that load more than once as they open). */
    public static void quiet() {
        int sent;
        do {
            sent = server().state().requests.size();
            for (int i = 0; i < 12; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        } while (sent != server().state().requests.size());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on background threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The text of the latest toast the app showed (its toasts carry their own view). */
    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView message = view == null ? null : view.findViewById(R.id.message_view);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
