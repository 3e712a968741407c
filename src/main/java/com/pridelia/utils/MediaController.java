/*
 * Plays voice prompts. play keeps one shared MediaPlayer that replays its clip two seconds after
 * each completion, until stop, release or a newer play replaces it. mPlayId acts as a generation
 * counter: play and stop each increment it, and a queued replay fires only if the id it captured
 * still matches, so stopped or replaced prompts do not resume. playGood uses its own player,
 * released after one second.
 */
package com.pridelia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.facecore.bh.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("NewApi")
public final class MediaController {

    private static class InstanceHolder {
        private static final MediaController INSTANCE = new MediaController();
    }

    public static MediaController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MediaController() {
        // A single thread, so the two-second replay delays run one after another.
        singleThreadPool = Executors.newSingleThreadExecutor();//单线程池，用于延迟重播
    }

    private MediaPlayer mMediaPlayer = null;
    private ExecutorService singleThreadPool;
    /**
     * Only read and written while holding the instance lock.
     */
    private int mPlayId = 0;

    public synchronized void release() {
        if (mMediaPlayer == null) return;
        mMediaPlayer.setOnPreparedListener(null);// 不触发事件
        mMediaPlayer.stop();//停止播放
        mMediaPlayer.reset();//重置媒体播放器
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    public synchronized void stop() {
        // Bumping the id invalidates any replay already waiting in the pool.
        mPlayId++;
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
        }
    }

    public void playNotice(Context context, int type){
        // Codes match the motion codes used by DetectController; any other value plays nothing.
        switch (type) {
            case 0:
                play(context, R.raw.notice_blink);
                break;
            case 1:
                play(context, R.raw.notice_mouth);
                break;
            case 2:
                play(context, R.raw.notice_yaw);
                break;
            case 3:
                play(context, R.raw.notice_nod);
                break;
        }
    }

    public void playGood(Context context) {
        final MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.bh_good);
        mediaPlayer.setLooping(false);//设置是否循环
        mediaPlayer.start();
        //新开一个线程，延迟一秒后停止并释放
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Stops after one second whatever the clip length.
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }).start();
    }
    //最好保证这个方法只有一个用户可以访问，需要加一个同步关键字
    private synchronized void play(Context context, int audio) {
        if (mMediaPlayer != null) {//之前若有正在播放的，那么就停止，释放掉
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        //请求使用音频焦点
        AudioManager audioMgr = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        //AUDIOFOCUS_GAIN表示会获取到音频焦点
        audioMgr.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        //创建MediaPlayer,raw文件夹是由音频的资源文件名
        mMediaPlayer = MediaPlayer.create(context, audio);
        // Captured so the replay below can tell whether this prompt is still current.
        final int playId = ++mPlayId;
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                //播放结束后等待2秒再重新播放
                singleThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        synchronized (MediaController.this) {
                            // Locks the same monitor as play and stop, so the id check and the
                            // restart cannot interleave with them.
                            if (mMediaPlayer != null && playId == mPlayId)
                                mMediaPlayer.start();
                        }
                    }
                });
            }
        });
        mMediaPlayer.setLooping(false); // 设置是否循环播放
        mMediaPlayer.start();//开始播放
    }
}//其实就是个通过关键字提示音变成音频再去播放的结构
