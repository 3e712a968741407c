/*
 * Encodes camera preview frames to H.264 with a MediaCodec encoder, then wraps the result in an
 * MP4 file. The constructor configures and starts the codec and opens a temporary output stream.
 * Each encodeFrame call converts one frame into the inherited mFrameData, queues it, and appends
 * all encoded output that is ready to the temporary file as raw H.264. close stops the codec,
 * closes the stream, and muxes the file into fileName on a new thread. It then deletes the
 * temporary file and sends message 1000 to the inherited handler, if one is set.
 */
package com.obtedor.lib.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.H264TrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class VideoEncoderFromSurface extends BaseVideoEncoder {
    private static final String TAG = "VideoEncoderFromSurface";

    /**
     * Receives the raw H.264 output despite the .mp4 name; it is reopened lazily in encodeFrame if
     * opening here fails.
     */
    private FileOutputStream mFileOutputStream = null;
    private String tempFileName = null;

    @SuppressLint("NewApi") 
    public  VideoEncoderFromSurface(Context context, int videoWidth, int videoHeight, String saveDir){
    	super(context, videoWidth, videoHeight, saveDir);
 	
    	Log.i(TAG, "VideoEncoderFromSurface()");
		// pick a codec that supports AVC
		MediaCodecInfo codecInfo = selectCodec("video/avc");
		// init media format
		MediaFormat mediaFormat  = MediaFormat.createVideoFormat("video/avc", mWidth, mHeight);
		mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE,     BIT_RATE);
		// Frame rate and I-frame interval are both 25; MediaFormat reads the interval in seconds.
		mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE,   25);
		mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, selectColorFormat(codecInfo, "video/avc"));
		mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 25);
		Log.d(TAG, "format: " + mediaFormat);
		
		// get the encoder from the codec name
		try {
			// On IOException the codec is not started; encodeFrame then returns at once while
			// mMediaCodec is null.
			mMediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
			mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			mMediaCodec.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
        // No separator before the size, so a 640x480 encoder writes to FILE_NAME_BASE +
        // "640x480.mp4", while the muxed result goes to alive.mp4 inside FILE_NAME_BASE.
        tempFileName = FILE_NAME_BASE + mWidth + "x" + mHeight + ".mp4";
        fileName = FILE_NAME_BASE + File.separator + "alive.mp4";
		
    	try {
    		// A failure is swallowed and leaves the stream null.
    		mFileOutputStream = new FileOutputStream(tempFileName);
    	} catch (Exception e) {
    	}
    }
    
    public VideoEncoderFromSurface(Context context, int videoWidth, int videoHeight){
    	this(context ,videoWidth, videoHeight, null);
    }

    /***
     * 实时编码
     */
    @Override
    synchronized public void encodeFrame(byte[] input) throws IllegalStateException {
        // Synchronized so that calls from several threads cannot interleave their buffer dequeues
        // on the shared codec; does nothing after close has nulled the codec.
        if(mMediaCodec == null || input == null)return;

        //convert input byte array before encoding
        // 将原始数据转换输入byte[]，imageFormat == ImageFormat.NV21
        NV21toI420SemiPlanar(input, mFrameData, mWidth, mHeight);

        ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
        ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();

        // Waits up to 10 ms (10000 µs) for an input slot; if none frees up, this frame is dropped
        // but pending output is still drained below.
        int inputBufIndex = mMediaCodec.dequeueInputBuffer(10000);
        if (inputBufIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufIndex];
            inputBuffer.clear();
            inputBuffer.put(mFrameData);
            // Every frame is queued with presentation time 0; the raw stream written here keeps no
            // timestamps.
            mMediaCodec.queueInputBuffer(inputBufIndex, 0, mFrameData.length, 0, 0);
        }

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // The first poll does not block. Later polls wait up to 10 ms, and the loop goes on only
        // while they return a real buffer index.
        int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 0);

        do {
            if (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // The old array is stale after this signal, so indices must be looked up in
                    // the new one.
                    outputBuffers = mMediaCodec.getOutputBuffers();
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // should happen before receiving buffers, and should only happen once
                    mMediaCodec.getOutputFormat();
                } else if (outputBufferIndex >= 0) {
                    ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                    // 完整的帧数据
                    outputBuffer.position(bufferInfo.offset);
                    // Copies exactly size bytes starting at offset, then restores the position.
                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                    int length = bufferInfo.size;
                    byte[] video = new byte[length];
                    outputBuffer.get(video);
                    outputBuffer.position(bufferInfo.offset);
                    try {
                        if(mFileOutputStream == null)
                            mFileOutputStream = new FileOutputStream(tempFileName);

                        mFileOutputStream.write(video);
                    } catch (Exception e) {
                        Log.w(TAG, "failed writing debug data to file");
                        // Stops draining for this frame after a write error.
                        return;
                    }
                    // Hands the buffer back to the codec for reuse; false means nothing is
                    // rendered.
                    mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                }
            }

            outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
        } while (outputBufferIndex >= 0);
    }

    @SuppressLint("NewApi")
    @Override
    public void close() {
        try {
            // The codec is stopped before the stream closes, so no further output is written to a
            // closed stream.
            mMediaCodec.stop();
            mMediaCodec.release();
            mMediaCodec = null;
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            mFileOutputStream.close();
            // Muxing runs off the caller's thread because it reads and rewrites the whole file.
            new Thread() {
                @Override
                public void run() {
                    h264ToMp4();
                }
            }.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void h264ToMp4(){
        try {
            // mp4parser parses the raw H.264 stream into a track, and DefaultMp4Builder builds the
            // MP4 boxes around it.
            H264TrackImpl h264Track = new H264TrackImpl(new FileDataSourceImpl(tempFileName));
            Movie movie = new Movie();
            movie.addTrack(h264Track);
            Container out = new DefaultMp4Builder().build(movie);
            FileOutputStream fos =new FileOutputStream(new File(fileName));
            out.writeContainer(fos.getChannel());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when muxing fails, so the temporary file is removed and 1000 is sent
            // either way.
            new File(tempFileName).delete();
            if(handler != null)
                handler.sendEmptyMessage(1000);
        }
    }
}
