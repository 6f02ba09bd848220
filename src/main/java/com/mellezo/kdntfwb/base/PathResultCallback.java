/*
 * Adapts the picture selector's result listener to ImagePathCallback. It keeps the non-empty real
 * paths from the result and passes only the first one, or "" when no entry has a path. A null or
 * empty result, or a cancel, never calls the callback.
 */
package com.mellezo.kdntfwb.base;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import callback.ImagePathCallback;

import java.util.ArrayList;

public final class PathResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final ImagePathCallback callback;

    public PathResultCallback(ImagePathCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        boolean empty = result == null || result.isEmpty();
        if (!empty) {
            ArrayList<String> paths = new ArrayList<>();
            for (LocalMedia media : result) {
                String realPath = media.getRealPath();
                // Entries with a null or empty real path are skipped, so with results [empty, a,
                // b] the callback receives a.
                if (TextUtils.isEmpty(realPath)) {
                    continue;
                }
                paths.add(realPath);
            }
            String firstPath;
            if (paths.size() > 0) {
                firstPath = paths.get(0);
            } else {
                firstPath = "";
            }

            this.callback.onPathSelected(firstPath);
        }
    }

    @Override
    public void onCancel() {

    }
}
