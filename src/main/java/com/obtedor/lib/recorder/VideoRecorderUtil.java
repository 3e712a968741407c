/*
 * Runs one recording session: it picks an encoder by API level, optionally rotates each NV21
 * preview frame, and uses a Handler to delay the start and time the stop. Call initVideoEncode,
 * then prepared, which posts START after delay_time seconds. Frames passed to videoRecoder are
 * ignored until START sets isPrepared. The first accepted frame posts SCHEDULE_END, which posts
 * END after duration_time seconds, and END calls stopVideoRecoder. The Handler has no Looper
 * argument, so it binds to the creating thread's looper.
 */
package com.obtedor.lib.recorder;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public class VideoRecorderUtil {

    private final String VERSION = "1.0.0";
    /**
     * Message codes for the session's Handler.
     */
    private final static int VIDEO_ENCODER_START= 101;
    private final static int VIDEO_ENCODER_END= 102;
    private final static int VIDEO_ENCODER_SCHEDULE_END= 103;

    private BaseVideoEncoder videoEncoder;

    private int sPreviewWidth;
    private int sPreViewHeight;
    private int angle = 0;
    
    /**
     * 延时
     */
    private int delay_time;
    /**
     * 录制时间
     */
    private int duration_time;
    private String saveDir;

    private boolean isStop;

    private boolean isPrepared;

    private boolean isScheduledFinish;
    
    /**
     * Both times are in seconds and are multiplied by 1000 when posted. Only duration is checked.
     */
    public VideoRecorderUtil(int delay_time, int duration_time, String saveDir){

        if(duration_time <= 0)
            throw new IllegalArgumentException("Parameter duration must be greater than 0");

        this.delay_time = delay_time;
        this.duration_time = duration_time;
        this.saveDir = saveDir;
    }
    /**
     * No delay, 10 seconds of recording, and a null save directory.
     */
    public VideoRecorderUtil() {
        this(0, 10, null);
    }
    
    public void initVideoEncode(Activity activity, int w, int h, int angle){
        // Below Jelly Bean no encoder is created, so videoRecoder and stopVideoRecoder return at
        // once.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) return;
        sPreviewWidth = w;
        sPreViewHeight = h;
        this.angle = angle;
        // the encoder gets the dimensions of the rotated frame; the preview fields keep the source size
        if(this.angle % 180 != 0) {
            int tmp = h;
            h = w;
            w = tmp;
        }
    	// For example, a 640x480 preview at angle 90 gives a 480x640 encoder. API 18 and up uses
    	// VideoEncoderFromBuffer, older levels VideoEncoderFromSurface.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            videoEncoder = new VideoEncoderFromBuffer(activity, w, h, saveDir);
        else
            videoEncoder = new VideoEncoderFromSurface(activity, w, h, saveDir);
    }

    /**
     * With delay_time 3, START arrives 3000 ms later.
     */
    public void prepared() {
        // 延时录制
        videoEncoderHandler.sendEmptyMessageDelayed(VIDEO_ENCODER_START,delay_time*1000);
    }

    public void videoRecoder(byte[] data, boolean rotate) {

        if(videoEncoder == null || !isPrepared) return;

        // Reset so that a later stopVideoRecoder is not skipped by its isStop guard.
        isStop = false;
        try {
            if (rotate) {
                // Rotation reads the frame at the unrotated preview size.
                byte[] tmp = rotateYUV420sp(data, sPreviewWidth, sPreViewHeight, angle);
                videoEncoder.encodeFrame(tmp);
            } else {
                videoEncoder.encodeFrame(data);
            }
        } catch (IllegalStateException e) {

        }

        // The flag is set only when the handler runs, so each frame that arrives before then posts
        // another SCHEDULE_END.
        if(!isScheduledFinish)
            videoEncoderHandler.sendEmptyMessage(VIDEO_ENCODER_SCHEDULE_END);
    }

    public void stopVideoRecoder() {
        // isStop makes repeated stops close the encoder only once.
        if(videoEncoder == null || isStop)return;

        isStop = true;
        isPrepared = false;
        isScheduledFinish = false;
        videoEncoder.close();

        // Drops a pending timed stop and a delayed start, so neither fires after this session has
        // ended.
        videoEncoderHandler.removeMessages(VIDEO_ENCODER_END);
        videoEncoderHandler.removeMessages(VIDEO_ENCODER_START);
    }

    public String getFileName() {
        return videoEncoder.getSavedFileName();
    }

    private Handler videoEncoderHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIDEO_ENCODER_START:
                    // Later prepared calls therefore start without delay.
                    delay_time = 0;
                    isPrepared = true;
                    break;

                case VIDEO_ENCODER_END:
                    stopVideoRecoder();
                    break;

                case VIDEO_ENCODER_SCHEDULE_END:
                    isScheduledFinish = true;
                    videoEncoderHandler.sendEmptyMessageDelayed(VIDEO_ENCODER_END, duration_time*1000);
                    break;
            }
        }
    };

    /**
     * Any angle other than 90, 180 or 270 returns the same array unchanged.
     */
    private static byte[] rotateYUV420sp(byte[] data, int width, int height, int angle) {
        switch (angle) {
            case 90:
                return rotate90YUV420SP(data, width, height);
            case 180:
                return rotate180YUV420SP(data, width, height);
            case 270:
                return rotate270YUV420SP(data, width, height);
            default:
                return data;
        }
    }

    /**
     * Luma: output row i is source column width-1-i, read top to bottom. With width 4, output row
     * 0 comes from source column 3. The result is height wide and width tall.
     */
    private static byte[] rotate270YUV420SP(byte[] yuv_temp, int i_width, int i_height) {
        byte[] yuv = new byte[yuv_temp.length];
        int k = 0;
        for(int i = 0; i < i_width; i++) {
            for(int j = 0; j < i_height; j++) {
                yuv[k] = yuv_temp[j * i_width + i_width - i - 1];
                k++;
            }
        }

        for(int i = 0; i < i_width; i = i + 2) {
            for(int j = 0; j < i_height / 2; j++) {
                // Points just past the chroma pair at columns width-i-2 and width-i-1 of chroma
                // row j. With width 4 and i 0, that pair is columns 2 and 3.
                int index = j * i_width + i_width * i_height + i_width - i;
                yuv[k] = yuv_temp[index - 2];
                yuv[k + 1] = yuv_temp[index - 1];
                k += 2;
            }
        }
        return yuv;
    }

    /**
     * Luma: output row i is source column i, read bottom to top. With height 3, j 0 reads source
     * row 2.
     */
    private static byte[] rotate90YUV420SP(byte[] yuv_temp, int i_width, int i_height) {
        byte[] yuv = new byte[yuv_temp.length];
        int k = 0;
        for(int i = 0; i < i_width; i++) {
            for(int j = 0; j < i_height; j++) {
                yuv[k] = yuv_temp[(i_height-j-1)*i_width+i];
                k++;
            }
        }

        for(int i = 0; i < i_width; i = i + 2) {
            for(int j = 0; j < i_height / 2; j++) {
                // Chroma rows are read bottom to top, taking the pair at columns i and i+1.
                int index = (i_height/2 - j - 1)*i_width+i_width*i_height+i;
                yuv[k] = yuv_temp[index];
                yuv[k + 1] = yuv_temp[index + 1];
                k += 2;
            }
        }
        return yuv;
    }


    /**
     * Works in place: it changes the input array and returns that same array. Luma byte i is
     * swapped with byte width*height-1-i.
     */
    private static byte[] rotate180YUV420SP(byte[] data, int width, int height) {
        byte temp = 0;
        for (int i = 0; i < width * height / 2 - 1; i++) {
            temp = data[i];
            data[i] = data[width * height - 1 - i];
            data[width * height - 1 - i] = temp;
        }

        for (int i = 0; i < (width * height / 4) / 2 - 1; i++) {
            // v温数据反转
            temp = data[width * height + 2 * i];
            // The chroma plane holds width*height/4 two-byte pairs. Pair i swaps with pair
            // count-1-i, and each pair's byte order is kept. With 4 pairs, pair 0 swaps with pair
            // 3.
            data[width * height + 2 * i] = data[width * height + 2 * (width * height / 4) - 2 * (i + 1)];
            data[width * height + 2 * (width * height / 4) - 2 * (i + 1)] = temp;

            // u温数据反转
            temp = data[2 * i + width * height + 1];
            // The preceding read takes the same index this line overwrites, so the second bytes of
            // the two pairs are exchanged.
            data[width * height + 1 + 2 * i] = data[width * height + 2 * (width * height / 4) + 1 - 2 * (i + 1)];
            data[width * height + 2 * (width * height / 4) + 1 - 2 * (i + 1)] = temp;
        }
        return data;
    }
}
