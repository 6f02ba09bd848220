// Stand-in for Acp (not served by any registry here): checks the permissions, asks for the missing ones through the Activity's permission dialog (a headless Fragment receives the answer), shows the rationale/denied texts, and calls AcpListener.onGranted() or onDenied(missing permissions).
package com.mylhyl.acp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class Acp {
    private static final String FRAGMENT_TAG = "com.mylhyl.acp.request";

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    /** The Context should be the requesting Activity (a FragmentActivity); others can only check, not ask. */
    public static Acp getInstance(Context context) {
        // Not cached: a static reference would keep the Activity alive.
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = missing(context, options.permissions);
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            denied(context, options, missing, listener);
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        boolean explain = false;
        for (String permission : missing) {
            explain |= activity.shouldShowRequestPermissionRationale(permission);
        }
        if (explain) {
            new AlertDialog.Builder(activity)
                    .setMessage(options.rationalMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask(activity, options, missing, listener))
                    .show();
        } else {
            ask(activity, options, missing, listener);
        }
    }

    static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    static void denied(Context context, AcpOptions options, List<String> denied, AcpListener listener) {
        if (options.deniedMessage != null && !options.deniedMessage.isEmpty()) {
            Toast.makeText(context, options.deniedMessage, Toast.LENGTH_LONG).show();
        }
        listener.onDenied(denied);
    }

    private static void ask(FragmentActivity activity, AcpOptions options, List<String> missing, AcpListener listener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) {
            denied(activity, options, missing, listener);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.options = options;
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
    }

    /** Asks once it is attached and removes itself after the answer. */
    @SuppressWarnings("deprecation") // the plain Fragment permission calls keep this helper small
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x4143;
        AcpOptions options;
        String[] permissions;
        AcpListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Recreated after a configuration change without its caller: nothing to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            AcpListener l = listener;
            listener = null;
            Context ctx = requireContext();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> stillMissing = missing(ctx, permissions);
            if (stillMissing.isEmpty()) {
                l.onGranted();
            } else {
                denied(ctx, options, stillMissing, l);
            }
        }
    }
}
