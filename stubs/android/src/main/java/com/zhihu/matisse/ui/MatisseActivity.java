// Stand-in for Matisse's picker screen: the device's media index isn't on this host, so it lists the media files of
// the chosen kinds in the device's shared Movies and DCIM folders, and a tap hands the file back as the library does:
// RESULT_OK with its Uri (here the Uri of its path) in "extra_result_selection" and its path in
// "extra_result_selection_path". Back leaves without a pick.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /** The file extensions of the chosen kinds (SelectionCreator puts them here). */
    public static final String EXTRA_EXTENSIONS = "extra_extensions";

    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> extensions = getIntent().getStringArrayListExtra(EXTRA_EXTENSIONS);
        for (String folder : new String[]{Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DCIM}) {
            collect(Environment.getExternalStoragePublicDirectory(folder), extensions);
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            File picked = files.get(position);
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(Uri.parse(picked.getAbsolutePath()));
            ArrayList<String> paths = new ArrayList<>();
            paths.add(picked.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                    .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
            finish();
        });
        setContentView(list);
    }

    private void collect(File folder, List<String> extensions) {
        File[] entries = folder.listFiles();
        if (entries == null) {
            return;
        }
        Arrays.sort(entries);
        for (File entry : entries) {
            String name = entry.getName().toLowerCase(Locale.ROOT);
            if (entry.isDirectory()) {
                collect(entry, extensions);
            } else if (extensions.contains(name.substring(name.lastIndexOf('.') + 1))) {
                files.add(entry);
            }
        }
    }
}
