/*
 * Screen that lists sample audio clips in a two-column grid, in shuffled order. Taps on clips
 * arrive as EventBus events: play events run the clip from assets through one shared MediaPlayer,
 * and select events update a set of chosen names. The bottom button stays disabled until at least
 * one clip is selected. Any background playback is paused on open and resumed in onDestroy, unless
 * the user had paused it. Pressing the button closes the screen and logs one analytics event per
 * selected clip.
 */
package com.selravel.velberia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.ToastUtil;
import com.minovex.library.base.DensityUtil;
import com.selravel.base.App;
import com.selravel.velberia.entity.AudioAudition;
import com.selravel.velberia.view.adapter.AudioAuditionAdapter;
import com.selravel.velberia.view.widget.AudioControlView;
import com.selravel.detail.view.widget.GridSpacingItemDecoration;
import com.selravel.event.AudioPlayEvent;
import com.selravel.event.AudioSelectEvent;
import com.selravel.event.EventBusManager;
import com.selravel.event.player.PlayerStopEvent;
import com.selravel.service.PlayerService;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioResearchActivity extends BaseActivity2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Loaded from assets in onCreate and shared with the adapter, so flag changes here show once
     * the adapter is notified.
     */
    private ArrayList<AudioAudition> audioList;
    /**
     * Static flag that other code can read to tell whether this screen is currently open; set in
     * onCreate and cleared in onDestroy.
     */
    public static boolean isActive;
    private AudioAuditionAdapter adapter;
    private MediaPlayer mediaPlayer;
    /**
     * Set only when the background player was playing as the screen opened; onDestroy resumes
     * playback only when this is true.
     */
    public static boolean musicPlaying;
    /**
     * A set of clip names, so selecting the same clip twice keeps a single entry and a single
     * analytics event.
     */
    private HashSet<String> selectedAudios = new HashSet<>();

    public static void launch(Context con) {
        con.startActivity(new Intent(con, AudioResearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_research);
        setupEdgeToEdge(getWindow());
        ButterKnife.bind(this);
        isActive = true;
        // The guard keeps a second registration from throwing when the subscriber is already
        // registered.
        if (!EventBusManager.get().isRegistered(this)) {
            EventBusManager.get().register(this);
        }
        audioList = GsonUtil.fromJson(GsonUtil.readAssetFile(App.context, "home/audio.json"),
                new TypeToken<ArrayList<AudioAudition>>() {
                }.getType());
        // Each opening shows the clips in a new random order.
        Collections.shuffle(audioList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Two columns with 10dp gaps; the false argument leaves the outer edges without spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(App.context, 10), false));
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new AudioAuditionAdapter(audioList);
        recyclerView.setAdapter(adapter);
        // One player is reused for every clip and released in onDestroy.
        mediaPlayer = new MediaPlayer();
        // pause the background player while auditioning; it is resumed in onDestroy
        if (PlayerService.getInstance() != null && PlayerService.getInstance().isPlaying()) {
            musicPlaying = true;
            if (PlayerService.getInstance().binder != null) {
                PlayerService.getInstance().binder.pause();
            }
        }
        // The button starts disabled and is enabled only by a select event.
        tvOk.setEnabled(false);
        Analytics.logEvent("bible_survey_show");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioPlayEvent playEvent) {
        // Any action other than "play" stops the current clip.
        if ("play".equals(playEvent.action)) {
            if (mediaPlayer != null) {
                try {
                    // The background player is paused again because it may have been resumed since
                    // onCreate.
                    if (PlayerService.getInstance() != null && PlayerService.getInstance().isPlaying()) {
                        if (PlayerService.getInstance().binder != null) {
                            PlayerService.getInstance().binder.pause();
                        }
                    }
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    // reset returns the player to its idle state, which setDataSource requires
                    // after a previous clip.
                    mediaPlayer.reset();
                    // Clips are looked up by name as assets/audio/<name>.mp3; a missing file
                    // throws IOException, which is caught below.
                    AssetFileDescriptor afd = getAssets().openFd("audio/" + playEvent.audioName + ".mp3");
                    try {
                        // Offset and length are passed because the asset is read from inside the
                        // app package through a shared descriptor.
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    } finally {
                        // The descriptor is closed right after setDataSource, even if that call
                        // throws.
                        afd.close();
                    }
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Playback starts only once asynchronous preparation finishes.
                            mp.start();
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // When a clip ends, every isPlay flag is cleared and the grid is
                            // redrawn so no item still shows as playing.
                            if (!CollectionUtil.isEmpty(audioList)) {
                                for (AudioAudition audioAudition : audioList) {
                                    audioAudition.isPlay = false;
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                    // Returns at once; the prepared listener above starts playback later.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioSelectEvent selectEvent) {
        if (selectEvent.selected) {
            selectedAudios.add(selectEvent.audioName);
        } else {
            selectedAudios.remove(selectEvent.audioName);
        }
        // Example: selecting "a" gives size 1, so the button is enabled with the done text;
        // deselecting "a" gives size 0, so it goes back to disabled with the listen prompt.
        if (selectedAudios.size() > 0) {
            // tvOk is null once the views are unbound, so the event can arrive safely after
            // teardown.
            if (tvOk != null) {
                tvOk.setEnabled(true);
                tvOk.setText(getString(R.string.done));
                tvOk.setBackgroundColor(Color.parseColor("#6FBB56"));
            }
        } else {
            if (tvOk != null) {
                tvOk.setEnabled(false);
                tvOk.setText(getString(R.string.click_the_audio_to_listen));
                tvOk.setBackgroundColor(Color.parseColor("#C5C5C5"));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerStopEvent stopEvent) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            if (!CollectionUtil.isEmpty(audioList)) {
                for (AudioAudition audioAudition : audioList) {
                    audioAudition.isPlay = false;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Unregisters so no further events reach this destroyed screen.
        if (EventBusManager.get().isRegistered(this)) {
            EventBusManager.get().unregister(this);
        }
        try {
            if (mediaPlayer != null) {
                // Releasing and nulling the player makes the null checks in the event handlers
                // skip it afterwards.
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Background playback resumes only if this screen paused it on open and the user had
            // not paused it from the audio control view.
            if (PlayerService.getInstance() != null && musicPlaying && AudioControlView.pausedByUser == false) {
                if (PlayerService.getInstance().binder != null) {
                    PlayerService.getInstance().binder.resume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_ok)
    public void onTvOkClicked() {
        // finish only schedules the screen to close, so the logging and toast below still run.
        finish();
        if (selectedAudios.size() > 0) {
            Iterator<String> iterator = selectedAudios.iterator();
            while (iterator.hasNext()) {
                String audioName = iterator.next();
                // One event is logged per selected name; the order follows HashSet iteration and
                // is unspecified.
                Analytics.logEvent("bible_survey_select", "select", String.valueOf(audioName));
            }
            // The thank-you toast appears only when at least one clip was selected.
            ToastUtil.showShortToast(R.string.thanks_for_voting);
        }
    }
}
