/*
 * Shared base for video encoders that take NV21 camera frames. The constructor fixes the frame
 * size, allocates a YUV420 buffer of width*height*3/2 bytes, and creates the save directory;
 * subclasses create the codec and set fileName. Static helpers pick the first encoder for a MIME
 * type and choose a YUV420 colour format it accepts. Another helper reorders NV21 chroma into UV
 * order before a frame is queued. A main-looper handler logs once a subclass sends message 1000.
 */
package com.obtedor.lib.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;

/**
 * 视频编码器基类：尺寸、帧缓冲、保存目录和编码器选择；子类实现逐帧编码和收尾
 */
@SuppressLint("NewApi")
public abstract class BaseVideoEncoder {
    private static final String TAG = "BaseVideoEncoder";

    /**
     * Bits per second for MediaFormat.KEY_BIT_RATE, i.e. 1 Mbit/s.
     */
    protected static final int BIT_RATE = 1000000;

    protected MediaCodec mMediaCodec;
    protected int mWidth;
    protected int mHeight;
    /**
     * A reused conversion buffer: a full-size Y plane plus quarter-size U and V, so 640x480 needs
     * 307200 + 153600 = 460800 bytes.
     */
    protected byte[] mFrameData;
    /** 保存目录，最终文件为 FILE_NAME_BASE/alive.mp4 */
    protected String FILE_NAME_BASE;
    protected String fileName;
    /** mp4写完后收到消息1000 */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000)
                Log.i(TAG, "video saved: " + fileName);
        }
    };

    public BaseVideoEncoder(Context context, int videoWidth, int videoHeight, String saveDir) {
        mWidth = videoWidth;
        mHeight = videoHeight;
        mFrameData = new byte[videoWidth * videoHeight * 3 / 2];
        // 未指定目录时存到应用私有目录
        FILE_NAME_BASE = saveDir != null ? saveDir : new File(context.getFilesDir(), "video").getAbsolutePath();
        // The mkdirs result is ignored; an existing directory is fine.
        new File(FILE_NAME_BASE).mkdirs();
    }

    /** 逐帧编码一帧NV21数据 */
    public abstract void encodeFrame(byte[] input) throws IllegalStateException;

    /** 结束编码并写出文件 */
    public abstract void close();

    public String getSavedFileName() {
        return fileName;
    }

    /** 第一个支持该类型的编码器，没有时返回null */
    protected static MediaCodecInfo selectCodec(String mimeType) {
        // The first matching encoder in MediaCodecList order wins.
        MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        for (MediaCodecInfo info : infos) {
            if (!info.isEncoder())
                continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType))
                    return info;
            }
        }
        return null;
    }

    /** 优先返回编码器支持的半平面YUV420颜色格式，没有时退回平面格式，都没有时返回0 */
    protected static int selectColorFormat(MediaCodecInfo codecInfo, String mimeType) {
        if (codecInfo == null)
            return 0;
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
        int planar = 0;
        // A semi-planar format is returned at once, while a planar one is only remembered. The
        // first planar format seen is returned only if no semi-planar format appears: [Planar,
        // SemiPlanar] gives SemiPlanar.
        for (int format : capabilities.colorFormats) {
            switch (format) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                    if (planar == 0)
                        planar = format;
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                    return format;
            }
        }
        return planar;
    }

    /** NV21（Y + VU交错）转为YUV420SemiPlanar（Y + UV交错） */
    protected static void NV21toI420SemiPlanar(byte[] nv21bytes, byte[] i420bytes, int width, int height) {
        int ySize = width * height;
        System.arraycopy(nv21bytes, 0, i420bytes, 0, ySize);
        // Swaps each VU byte pair to UV, starting right after the Y plane. The loop stops at the
        // end of whichever array is shorter.
        for (int i = ySize; i + 1 < nv21bytes.length && i + 1 < i420bytes.length; i += 2) {
            i420bytes[i] = nv21bytes[i + 1];
            i420bytes[i + 1] = nv21bytes[i];
        }
    }
}
