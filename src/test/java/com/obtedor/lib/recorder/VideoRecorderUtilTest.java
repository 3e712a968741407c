/*
 * record builds a recorder for a 64×48 picture with rotation 270, prepares it and feeds five blank
 * frames. It then lets the main looper run for one second and returns the output path. The test
 * records twice: first with no encoder registered, where a path is returned but no file is
 * written. Then it registers an encoder with matching capabilities in the shadow codec list, whose
 * process copies input to output, so the file gets content.
 */
package com.obtedor.lib.recorder;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recorder's public calls. The host has no H.264 encoder of its own: without one the
 * frames are dropped; with Robolectric's stand-in codec and muxer the frames reach alive.mp4 and
 * the recording stops by itself after its duration.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecorderUtilTest {

    /**
     * One YUV 4:2:0 frame holds a full 64×48 luma plane plus two quarter-size chroma planes: 3072
     * + 1536 = 4608 bytes.
     */
    private static final int FRAME = 64 * 48 * 3 / 2;

    private static String record(Activity activity, File dir) {
        VideoRecorderUtil recorder = new VideoRecorderUtil(0, 1, dir.getPath());
        recorder.initVideoEncode(activity, 64, 48, 270);
        recorder.prepared();
        // Runs whatever prepared posted to the main looper before the frames are fed.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 5; i++)
            recorder.videoRecoder(new byte[FRAME], true);
        // Moving the main looper on by one second lets the recording's own timed stop run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return recorder.getFileName();
    }

    @Test
    public void recordsToAliveMp4() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = new File(activity.getFilesDir(), "alive");
        String file = record(activity, dir);
        assertEquals(new File(dir, "alive.mp4").getPath(), file);
        // Without an encoder the frames are dropped, so the returned path names a file that was
        // never written.
        assertFalse(new File(file).exists());

        ShadowMediaCodecList.reset();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 48, 64))
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar}).build())
                .build());
        ShadowMediaCodec.addEncoder("avc.encoder", new ShadowMediaCodec.CodecConfig(FRAME, FRAME, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                // Copying each input buffer straight to output gives the muxer non-empty samples.
                out.put(in);
            }
        }));
        file = record(activity, dir);
        assertTrue(new File(file).length() > 0);
    }
}
