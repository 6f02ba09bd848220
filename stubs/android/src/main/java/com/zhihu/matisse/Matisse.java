// Stand-in for Matisse (not served by any registry here): from(activity).choose(kinds).forResult(code) opens the picker
// screen ui.MatisseActivity, whose pick comes back to the activity's onActivityResult with that code.
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

public final class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
