package com.mellezo.kdntfwb.tool.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/** The face-check camera preview: a frame holding the TextureView the camera draws into. */
public class AutoTexturePreviewView extends FrameLayout {
    private final TextureView textureView;

    public AutoTexturePreviewView(Context context) {
        this(context, null);
    }

    public AutoTexturePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureView getTextureView() {
        return textureView;
    }
}
