/*
 * Hosts a MediaPlayer fragment in a FrameLayout built in code. It creates the fragment on first
 * start and, after recreation, finds the one the fragment manager restored. Once fragments resume,
 * it gives the player a clip and starts it, unless a clip is already set. It also carries out the
 * player's finish and orientation requests through IPluginAppCallBack.
 */
package com.nd.hy.media;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nd.hy.media.core.model.Clip;

/**
 * Example host of MediaPlayer: plays one clip once the player is ready.
 */
public class MediaPlayerExampleActivity extends FragmentActivity implements IPluginAppCallBack {
    static final String CLIP_URL = "http://127.0.0.1/media/example.mp4";
    static final String CLIP_ID = "media_example";

    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.media_example_container);
        setContentView(container);

        // After recreation the fragment manager has already restored the fragment into the
        // container, so adding a new one would stack two players.
        if (savedInstanceState == null) {
            mediaPlayer = MediaPlayer.newInstance(new MediaPlayerConfiguration(null));
            getSupportFragmentManager().beginTransaction().add(R.id.media_example_container, mediaPlayer).commit();
        } else {
            mediaPlayer = (MediaPlayer) getSupportFragmentManager().findFragmentById(R.id.media_example_container);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The player is ready once resumed: its engine exists and listens.
        if (mediaPlayer.getClip() == null) {
            // The null check stops a later resume from replacing and restarting the clip, as long
            // as the player still holds its clip.
            mediaPlayer.setClip(new Clip(CLIP_URL, CLIP_ID));
            mediaPlayer.playClip();
        }
    }

    @Override
    public void finish(int resultCode) {
        // The result is set before finish so that it is delivered with the finishing activity.
        setResult(resultCode);
        finish();
    }

    @Override
    public void setOrientation(int orientation) {
        // Landscape plays full screen, portrait shows the status bar.
        if (orientation == 2) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
