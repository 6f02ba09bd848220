/*
 * Displays one image in a zoomable PhotoView, taking its location from the "key_image_url" extra.
 * When StringUtils2.J accepts it against "http", the value is loaded through Glide; otherwise it
 * is parsed as a Uri and set directly. An empty value leaves the view blank.
 */
package com.mellezo.kdntfwb.ui.other;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.StringUtils2;

public final class ImageDetailActivity extends AppCompatActivity {

    public Map<Integer, View> viewCache;
    public String imageUrl;

    public static final int DEFAULT_VALUE = 0;

    public ImageDetailActivity() {
        viewCache = new LinkedHashMap<>();
        imageUrl = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key yields "null" via String.valueOf, which is not empty and so takes the
            // Uri branch.
            imageUrl = String.valueOf(extras.getString("key_image_url"));
        }
        ((ImageView) findViewCached(R.id.ivBack)).setOnClickListener(new f_2(this, 17));
        if (!TextUtils.isEmpty(imageUrl)) {
            if (!StringUtils2.J(imageUrl, "http", false, 2)) {
                ((PhotoView) findViewCached(R.id.ivBig)).setImageURI(Uri.parse(imageUrl));
            } else {
                Glide.with(this).load(imageUrl).into((PhotoView) findViewCached(R.id.ivBig));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public View findViewCached(int id) {
        // Found views are cached lazily; null results are not cached, so a missing id is searched
        // again on every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
