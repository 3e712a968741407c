/*
 * Records NV21 camera frames as an H.264 MP4 at 25 fps. The constructor sets fileName, starts an
 * AVC encoder and opens a MediaMuxer on that file. encodeFrame converts each frame, queues it with
 * a timestamp from its frame count, and drains ready output into the muxer. close queues
 * end-of-stream, drains until the encoder reports it, releases codec and muxer, and sends message
 * 1000. encodeFrame and close are synchronized, so frames and close from different threads do not
 * interleave.
 */
package com.obtedor.lib.recorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * API 18及以上：NV21帧经MediaCodec编码为H.264，由MediaMuxer直接写成 FILE_NAME_BASE/alive.mp4。
 * 设备没有AVC编码器时不录制（encodeFrame忽略帧，close只发完成消息）
 */
@SuppressLint("NewApi")
public class VideoEncoderFromBuffer extends BaseVideoEncoder {
    private static final String TAG = "VideoEncoderFromBuffer";
    private static final String MIME_TYPE = "video/avc";
    private static final int FRAME_RATE = 25;
    /**
     * Each dequeue call waits up to 10 ms.
     */
    private static final long TIMEOUT_US = 10000;

    private MediaMuxer mMuxer;
    /**
     * Stays -1 until the encoder reports its output format and the track is added.
     */
    private int mTrackIndex = -1;
    private boolean mMuxerStarted;
    /**
     * Counts queued frames; presentation time is index * 1,000,000 / 25 µs, so frame 50 is at
     * 2,000,000 µs (2 s).
     */
    private long mFrameIndex;
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    public VideoEncoderFromBuffer(Activity context, int videoWidth, int videoHeight, String saveDir) {
        super(context, videoWidth, videoHeight, saveDir);
        fileName = FILE_NAME_BASE + File.separator + "alive.mp4";
        MediaCodecInfo codecInfo = selectCodec(MIME_TYPE);
        if (codecInfo == null) {
            Log.w(TAG, "no AVC encoder on this device");
            return;
        }
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, selectColorFormat(codecInfo, MIME_TYPE));
        // One key frame per second.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            mMediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
            mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mMediaCodec.start();
            mMuxer = new MediaMuxer(fileName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception e) {
            Log.w(TAG, "encoder not available", e);
            // On any setup failure, release frees what was created and leaves mMediaCodec null.
            // encodeFrame then ignores frames, and close only sends the message.
            release();
        }
    }

    @Override
    synchronized public void encodeFrame(byte[] input) throws IllegalStateException {
        // A null codec means setup failed or close already ran, so the frame is dropped.
        if (mMediaCodec == null || input == null)
            return;
        NV21toI420SemiPlanar(input, mFrameData, mWidth, mHeight);
        int inputIndex = mMediaCodec.dequeueInputBuffer(TIMEOUT_US);
        // With no free input buffer within 10 ms the frame is dropped, and mFrameIndex does not
        // advance, so timestamps stay evenly spaced.
        if (inputIndex >= 0) {
            ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(inputIndex);
            inputBuffer.clear();
            // The input buffer must hold width*height*3/2 bytes, or put throws
            // BufferOverflowException.
            inputBuffer.put(mFrameData);
            // 按帧序号计算显示时间（微秒）
            mMediaCodec.queueInputBuffer(inputIndex, 0, mFrameData.length, mFrameIndex++ * 1000000L / FRAME_RATE, 0);
        }
        // Output is drained after every frame without waiting, so encoded data reaches the file
        // while recording goes on.
        drain(false);
    }

    /** 取出已编码的数据写入mp4；endOfStream时一直取到结束标志 */
    private void drain(boolean endOfStream) {
        // waits only grows in end-of-stream mode and is not reset when output arrives.
        int waits = 0;
        while (true) {
            int outputIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // 收尾时最多等1秒
                if (!endOfStream || ++waits > 100)
                    return;
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format arrives before the first data, and the muxer must be started before
                // writeSampleData. Other negative codes are ignored, and the loop polls again.
                if (!mMuxerStarted) {
                    mTrackIndex = mMuxer.addTrack(mMediaCodec.getOutputFormat());
                    mMuxer.start();
                    mMuxerStarted = true;
                }
            } else if (outputIndex >= 0) {
                ByteBuffer outputBuffer = mMediaCodec.getOutputBuffer(outputIndex);
                // 编码配置（SPS/PPS）已随输出格式交给muxer
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)
                    mBufferInfo.size = 0;
                // Samples that arrive before the muxer has started are dropped.
                if (mBufferInfo.size > 0 && mMuxerStarted && outputBuffer != null) {
                    outputBuffer.position(mBufferInfo.offset);
                    outputBuffer.limit(mBufferInfo.offset + mBufferInfo.size);
                    mMuxer.writeSampleData(mTrackIndex, outputBuffer, mBufferInfo);
                }
                // Every output buffer is released, written or not, so the codec can reuse it.
                mMediaCodec.releaseOutputBuffer(outputIndex, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                    return;
            }
        }
    }

    @Override
    synchronized public void close() {
        if (mMediaCodec != null) {
            try {
                // If no input buffer frees within 10 ms, end-of-stream is never queued, and the
                // file ends with what was already written.
                int inputIndex = mMediaCodec.dequeueInputBuffer(TIMEOUT_US);
                if (inputIndex >= 0) {
                    mMediaCodec.queueInputBuffer(inputIndex, 0, 0, mFrameIndex * 1000000L / FRAME_RATE,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    drain(true);
                }
            } catch (Exception e) {
                Log.w(TAG, "finishing the video failed", e);
            }
        }
        // Runs even when finishing failed; release catches its own exceptions, so message 1000
        // follows.
        release();
        if (handler != null)
            handler.sendEmptyMessage(1000);
    }

    private void release() {
        try {
            if (mMediaCodec != null) {
                mMediaCodec.stop();
                mMediaCodec.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nulled even if stop or release threw, so later calls treat the encoder as closed.
        mMediaCodec = null;
        try {
            if (mMuxer != null) {
                // The muxer is stopped only if it was started, since MediaMuxer.stop before start
                // throws IllegalStateException.
                if (mMuxerStarted)
                    mMuxer.stop();
                mMuxer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMuxer = null;
        mMuxerStarted = false;
    }
}
