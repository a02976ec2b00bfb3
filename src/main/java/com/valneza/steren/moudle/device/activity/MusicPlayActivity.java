/*
 * Lists the music player apps found on the phone and saves the one the user picks. The list is
 * loaded on a pool thread and appended on the UI thread. A tap marks the row and stores its
 * position and package name in the saved MusicPlay record.
 */
package com.valneza.steren.moudle.device.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.MusicPlay;
import com.valneza.steren.bean.MusicPlayer;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.adapter.MusicPlayAdapter;
import com.valneza.steren.util.MusicPlayerUtil;
import com.valneza.steren.util.thread.GlobalThreadPools;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayActivity extends LeftTitleActivity {
    /**
     * The same instance is shared with the adapter and is only changed on the UI thread.
     */
    private List<MusicPlayer> list = new ArrayList<>();
    @BindView(R.id.lv_play)
    ListView lvPlay;
    private MusicPlayAdapter adapter;

    private MusicPlay play;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_music_play;
    }

    @Override
    protected void initDatas() {
        play = DataManager.getMusicPlay();
        // The adapter holds the same list instance that is filled with the background results. The saved
        // position marks the preselected row.
        adapter = new MusicPlayAdapter(getApplicationContext(), list, play.getPosition());
        lvPlay.setAdapter(adapter);
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The background result is copied into a new list, and only that copy is passed to
                // the UI thread.
                final List<MusicPlayer> loaded = new ArrayList<>(MusicPlayerUtil.getMusicApp(getApplicationContext()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        lvPlay.setOnItemClickListener((parent, view, position, id) -> {
            // The stored position is a row index, so it marks the same app next time only if the
            // list comes back in the same order.
            adapter.setSelectPos(position);
            MusicPlayer musicPlayer = (MusicPlayer) parent.getItemAtPosition(position);
            play.setPosition(position);
            play.setPackageName(musicPlayer.getPackageName());
            // The choice is saved straight away on every tap, with no confirm step.
            DataManager.setMusicPlay(play);
        });
    }
}
