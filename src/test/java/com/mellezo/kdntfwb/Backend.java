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

    private Backend() {
    }

    /** Starts the stand-in server once, points the app at it and lets the app use the network. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("kdntfwb.baseUrl", server.baseUrl());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        return server;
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

    /** Runs the main looper until the condition holds (network replies arrive on background threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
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
