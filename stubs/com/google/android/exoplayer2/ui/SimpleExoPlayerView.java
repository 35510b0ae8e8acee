// Stand-in for ExoPlayer r2.1.x (com.google.android.exoplayer:exoplayer r2.1 is not served; the served 2.14+ lacks this API): SimpleExoPlayerView, a frame with a (black) video surface and an artwork image under
// the layout's own children; shows the default artwork scaled by the resize mode. With the controller in use, a tap plays or pauses (its play/pause button).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class SimpleExoPlayerView extends FrameLayout {
    private final View surfaceView;
    private final ImageView artworkView;
    private SimpleExoPlayer player;
    private boolean useController = true;
    private Bitmap defaultArtwork;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new View(context);
        surfaceView.setBackgroundColor(Color.BLACK);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        artworkView = new ImageView(context);
        artworkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(artworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (useController && player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        });
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public Bitmap getDefaultArtwork() {
        return defaultArtwork;
    }

    public void setDefaultArtwork(Bitmap defaultArtwork) {
        this.defaultArtwork = defaultArtwork;
        artworkView.setImageBitmap(defaultArtwork);
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        artworkView.setScaleType(resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL
                ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }
}
