/*
 * Runs a face liveness check from live camera frames. The camera listener installed by
 * setPreviewView copies each frame under mImageLock. The single worker started by startDetectTask
 * copies the latest frame, runs LibLiveDetect.detect on it and passes the FaceInfo to a
 * DetectState. That state first waits for the face to stay at normal state and distance for over a
 * second, then steps through mSequences one motion per accepted pass; the last pass stops
 * detection, reports the image and video name and releases everything. initAlgorithm must succeed
 * first, because frames are skipped while mState is null.
 */
package com.pridelia.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;

import com.pelranor.bh.camera.CameraError;
import com.pelranor.bh.camera.CameraHandle;
import com.pelranor.bh.camera.OnCameraListener;
import com.pelranor.bh.camera.PreviewView;
import com.pelranor.bh.library.BoundaryInfo;
import com.pelranor.bh.library.FaceInfo;
import com.pelranor.bh.library.LibLiveDetect;
import com.pelranor.bh.library.ResultCode;
import com.pelranor.bh.library.Size;
import com.sensetime.library.finance.liveness.MotionLivenessApi;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DetectController {
	/**
	 * Milliseconds the face must stay aligned, compared with a strict greater-than against uptime
	 * deltas, before motion detection begins.
	 */
	private static final int DELAY_ALIGN_DURATION = 1000;// ms

	private boolean mIsStopped = true;// 停止开关
	private boolean mIsImageDataChanged = false;//是否有新的相机数据可供检测：获取到数据后置为true，检测后置为false
	private LivenessState mState;
	private byte[] mImageData;
	private final Object mImageLock = new Object();
	private boolean mIsAligned = false; // 判断是否对准
	/**
	 * Default order used until setSequences is called; each entry is the motion code given to
	 * setMotion and reported through onUpdataMotion.
	 */
	private int[] mSequences = {0, 1, 2, 3}; // 活体运动顺序
	/**
	 * Stays -1 until switchToDetectMotion sets it to 0; beforeDetect indexes mSequences with it
	 * only once aligned.
	 */
	private int mCurrentMotionIndex = -1; // 当前动作
	private long mMotionDetectStartTime = -1; // 开始动作活体监测时间
	/**
	 * Worker-owned copy of the newest frame, so detect runs outside the lock while the camera
	 * callback keeps overwriting mImageData.
	 */
	private byte[] mDetectImageData = null;
	/**
	 * stateCount counts alignment frames modulo 5, and stateSum counts NORMAL states within the
	 * current window of five.
	 */
	private int stateCount = 0;
	private int stateSum = 0;

	/**
	 * Vote counts indexed by FaceDistance ordinal; an ordinal of 4 or higher would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] distanceBuffer = new int[]{0, 0, 0, 0};
	/**
	 * previewW and previewH also place the detection boundary passed to detect.
	 */
	private int previewW;
	private int previewH;
	private OnDetectListener onDetectListener;
	private int difficulty = 0x00000100;
	private ExecutorService mLivenessExecutor = null;

	private DetectController() {
	}

	/**
	 * The holder class builds INSTANCE on the first getInstance call, and class initialisation
	 * makes that thread-safe.
	 */
	private static class InstanceHolder {
		private static final DetectController INSTANCE = new DetectController();
	}

	public static DetectController getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/***
	 * 初始化算法
	 *
	 * @param context context
	 */
	public void initAlgorithm(Context context) {
		// On failure mState is left as it was (null on a first call), so the worker never reaches
		// beforeDetect or checkResult.
		ResultCode result = LibLiveDetect.init(context);//算法初始化
		if (result != ResultCode.OK) {
			if (onDetectListener != null) {
				//如果初始化失败，就报错，返回错误信息
				onDetectListener.onError(result.name());
			}
			return;
		}
		//若初始化成功，则添加活体状态监测，并将对准变量置为false
		mState = new DetectState();
		// Reset so a re-initialised run starts again in the alignment phase.
		mIsAligned = false;
	}

	/***
	 * 设置活体检测动作顺序
	 *
	 * @param sequences eg:
	 *                  0 眨眨眼
	 *                  1 张嘴
	 *                  2 摇头
	 *                  3 点头
	 */
	public void setSequences(int[] sequences) {
		// Null or empty input keeps the previous order; the array is stored by reference, so later
		// changes by the caller affect a running check.
		if (sequences == null || sequences.length == 0) return;
		mSequences = sequences;
	}

	//活体动作顺序，eg:0 眨眨眼 1 张嘴 2 摇头 3 点头
	public int[] getSequences() {
		return mSequences;
	}

	/***
	 * 设置是否需要录制
	 *
	 * @param isRecord              是否需要录制视频
	 * @param recordTimeMillis      录制的时间
	 * @param videoTempDirectory    录制的视频存放在哪个文件夹
	 */
	public void withRecording(boolean isRecord, int recordTimeMillis,
			String videoTempDirectory) {
		if (isRecord) {
			// Passing false changes nothing here.
			CameraHandle.INSTANCE.initRecording(recordTimeMillis, videoTempDirectory);
		}
	}

	/***
	 * 设置检测难度
	 *
	 * @param d 难度系数
	 */
	public void setDifficulty(int d) {
		this.difficulty = d;
	}

	/***
	 * 设置预览view
	 *
	 * @param pv view
	 */
	public void setPreviewView(PreviewView pv) {
		// Uses the view's current size, which Android reports as 0 before layout, giving a
		// zero-sized boundary.
		setPreviewView(pv, pv.getWidth(), pv.getHeight());
	}

	/***
	 * 设置预览view
	 *
	 * @param pv view
	 * @param w  previewW
	 * @param h  previewH
	 */
	public void setPreviewView(PreviewView pv, int w, int h) {
		previewW = w;
		previewH = h;
		// Replaces any listener previously set on the shared CameraHandle.
		CameraHandle.INSTANCE.setOnCameraListener(new OnCameraListener() {

			@Override
			public void onCameraDataFetched(byte[] data) {//同步mImageData和data的数据，并置mIsImageDataChanged为true
				if (data != null) {
					// The lock is shared with the worker, so a frame is never copied while the
					// worker reads it.
					synchronized (mImageLock) {
						if (data.length < 1) return;
						// The buffer is resized whenever the frame length changes.
						if (mImageData == null || mImageData.length != data.length) {
							mImageData = new byte[data.length];
						}
						Arrays.fill(mImageData, (byte) 0);
						System.arraycopy(data, 0, mImageData, 0, data.length);
						mIsImageDataChanged = true;//只有获取到数据后才置为true
					}
				}
			}
			//摄像头如果发生错误，通过检测监听返回错误信息
			@Override
			public void onError(CameraError result) {
				if (onDetectListener != null) {
					onDetectListener.onError(result.name());
				}
			}
		});
	}

	/**
	 * Runs once, when alignment has held long enough; it sets the start time the 800 ms ignore
	 * window in checkResult measures from.
	 */
	private void switchToDetectMotion() {//切换到动作检测，将初始化一些变量，并回调函数返回一下当前动作的信息
		//初始化监测开始时间、是否检测、动作索引值、录视频
		mMotionDetectStartTime = System.currentTimeMillis();
		mIsAligned = true; // 已对准
		mCurrentMotionIndex = 0;
		CameraHandle.INSTANCE.preparedRecoder();
		if (onDetectListener != null) {
			onDetectListener.onUpdataMotion(mCurrentMotionIndex, mSequences[mCurrentMotionIndex]);
		}
	}

	//开始任务，只有将检测开关mIsStopped置为false才可以进行检测
	public void startDetectTask() {
		mIsStopped = false;//默认是true，即停止检测，因而需要在任务开始前置为false
		mLivenessExecutor = Executors.newSingleThreadExecutor();
		mLivenessExecutor.execute(new Runnable() {

			@Override
			public void run() {
				// On failure the detector is stopped and prepare retried once; a second failure
				// reports the error and the task ends without entering the loop.
				ResultCode result = LibLiveDetect.getInstance().prepare(difficulty);
				if (result != ResultCode.OK) {
					LibLiveDetect.getInstance().stopDetect(false, false);
					result = LibLiveDetect.getInstance().prepare(difficulty);
					//若重新准备失败，则报错，返回错误信息
					if (result != ResultCode.OK) {
						if (onDetectListener != null) {
							onDetectListener.onError(result.name());
						}
						return;
					}
				}

				while (!mIsStopped) {//只要没有停止功能
					// Polls every 10 ms until the camera callback marks a new frame.
					if (!mIsImageDataChanged) {//为false时，说明没有获取到新的相机数据
						try {
							Thread.sleep(10);//则需要重新睡眠一会
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}

					if (mState == null) continue;
					//若获取到相机数据，则先设置当前动作，然后再获取人脸的信息
					mState.beforeDetect();

					synchronized (mImageLock) {
						//将相机回调得到的mImageData复制到mDetectImageData
						//mDetectImageData第一次使用时需要先按长度初始化
						if (mDetectImageData == null || mDetectImageData.length != mImageData.length) {
							mDetectImageData = new byte[mImageData.length];
						}
						System.arraycopy(mImageData, 0, mDetectImageData, 0, mImageData.length);
					}

					//接下来就是让LibLiveDetect进行检测了，再将得到的人脸信息传进checkResult中进一步处理
					FaceInfo faceInfo = LibLiveDetect.getInstance().detect(
							mDetectImageData,
							new Size(CameraHandle.INSTANCE.getCameraPreviewWidth(),
									CameraHandle.INSTANCE.getCameraPreviewHeight()),
							new Size(previewW, previewH),
							CameraHandle.INSTANCE.getCameraOrientation(),
							new BoundaryInfo(previewW / 2, previewH / 2, previewW / 2));

					//检测到结果后，再将检测开关置为假使其等待下一张图片的检测
					mIsImageDataChanged = false;
					//如果停止了，则后面就不用再进行处理了
					if (mIsStopped) break;
					mState.checkResult(faceInfo);
				}
			}
		});
	}

	//锁上停止检测任务，即将LibLiveDetect进行停止再测
	public synchronized void stopDetectTask() {
		// Only sets the flag; the worker leaves its loop at the next check.
		mIsStopped = true;
		LibLiveDetect.getInstance().stopDetect(false, false);
	}

	/**
	 * Waits at most 100 ms, so the worker may still be running when the field is cleared.
	 */
	public synchronized void destroyExecutor() {
		if (mLivenessExecutor == null) return;
		mLivenessExecutor.shutdown();
		try {
			mLivenessExecutor.awaitTermination(100, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mLivenessExecutor = null;
	}

	private double getRadius(int x, int y) {
		return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
	}

	/**
	 * After this, mState is null and the listener is gone, so initAlgorithm and
	 * setOnDetectListener must be called again before another run.
	 */
	public synchronized void release() {
		onDetectListener = null;
		CameraHandle.INSTANCE.stopVideoRecoder();
		LibLiveDetect.getInstance().release();
		destroyExecutor();
		mState = null;
		mIsAligned = false;
	}

	public synchronized void setOnDetectListener(OnDetectListener onDetectListener) {
		this.onDetectListener = onDetectListener;
	}

	//获取需要的图片数据
	public byte[] getDetectImageData() {
		// Returns the second image when more than one exists, otherwise the first.
		List<byte[]> images = MotionLivenessApi.getInstance().getLastDetectImages();
		if (images == null) return null;//先判断图片是否为空
		if (images.size() > 1) //有多张时取第二张
			return images.get(1);
		else
			return images.get(0);
	}

	private interface LivenessState {//活体检测状态接口
		//人脸活体状态
		void checkResult(FaceInfo info);
		//检测之前
		void beforeDetect();
	}

	/**
	 * A fresh instance per initAlgorithm call, so its alignment timer and counters start clean for
	 * each initialisation.
	 */
	private class DetectState implements LivenessState {//活体检测的状态【最重要的就是beforeDetect和checkResult】
		private long mAlignedStartTime = -1L; // 开始对准时间
		/**
		 * Becomes true once setMotion accepts the first motion, which stops beforeDetect from
		 * repeating that call during alignment.
		 */
		boolean isSetMotion = false;
		//动作切换后的一段时间内忽略通过结果
		boolean ignorePass = true;
		//alignMissedCount表明对准失败的次数
		int alignMissedCount = 0;

		@Override
		public void checkResult(FaceInfo info) {//检测结果
			// 未检测成功
			if (info == null) return;

			synchronized (this) {
				//检测成功后，获取人脸状态
				FaceInfo.FaceState state = info.getFaceState();

				// In the aligned phase every frame is reported through onState unless the face is
				// null, UNKNOWN or OUT_OF_BOUND, which is reported as an OUT_OF_BOUND error
				// instead.
				if (mIsAligned) { // 已对准,默认是false的，即未对准
					boolean isPass = info.isPass();
					FaceInfo.FaceDistance distance = info.getFaceDistance();
					//接下来判断人脸是不是在框内
					if (state == null || state == FaceInfo.FaceState.UNKNOWN ||
							FaceInfo.FaceState.OUT_OF_BOUND == state) {
						if (onDetectListener != null) {
							onDetectListener.onError(FaceInfo.FaceState.OUT_OF_BOUND.name());
						}
						return;
					}
					Log.d("DetectController", String.format("onState -> State: %s, Distance: %s, isPass: %s.", state, distance, isPass));
					if (onDetectListener != null) {
						//将人脸状态、距离和人脸的位置信息发送给回调函数
						onDetectListener.onState(state, distance, info.getFaceRect());
					}
					// A non-NORMAL distance returns before pass handling, so neither a pass nor
					// the ignore window is updated on that frame.
					if (distance != FaceInfo.FaceDistance.NORMAL) return;
					//开始进行活体检测
					//通过且不处于忽略期时，当前动作判定为通过
					if (isPass && !ignorePass) {

						if (mCurrentMotionIndex == mSequences.length - 1) { // 全部检测通过
							mIsStopped = true;//既然检测完成那就停止检测吧
							// 销毁资源
							LibLiveDetect.getInstance().stopDetect(true, true);
							// 完成检测
							if (onDetectListener != null) {
								onDetectListener.onCompleted(getDetectImageData(), CameraHandle.INSTANCE.getVideoName());
							}
							// release() nulls mState and the listener; with mIsStopped set, the
							// worker exits its loop.
							release();//将所有状态和初始化重置了，图片资源也释放了，回调函数也置空
						} else { // 这个动作已通过,进入下个动作
							mCurrentMotionIndex++;//切换下一个动作
							// Each new motion gets a fresh ignore window measured from the time
							// recorded next.
							ignorePass = true;
							mMotionDetectStartTime = System.currentTimeMillis();//记录一下开始运动的时间

							if (onDetectListener != null) {
								onDetectListener.onUpdataMotion(mCurrentMotionIndex, mSequences[mCurrentMotionIndex]);
							}
						}

					} else if (System.currentTimeMillis() - mMotionDetectStartTime >= 800) {
						// With a motion started at t, passes are ignored until a frame at or after
						// t+800 ms clears this flag; that frame itself is not accepted, only later
						// passing frames.
						ignorePass = false;//动作开始满800ms后才结束忽略期
					}
				} else { // 未对准，将进行人脸对准操作
					// A frame counts as missed unless both face state and distance are NORMAL.
					boolean hasMissed = true;
					//先判断到底有没有对准
					FaceInfo.FaceDistance distance = info.getFaceDistance();
					info.isPass();
					if (state == FaceInfo.FaceState.NORMAL &&//若人脸正常
							distance == FaceInfo.FaceDistance.NORMAL) {
						hasMissed = false;//没有丢失帧
						//若开始对准的时间小于0，则把当前时间作为对准开始时间
						if (mAlignedStartTime < 0) {
							// The first aligned frame starts the timer; with a start at 5000 ms, a
							// still-aligned frame at 6001 ms switches to motion detection.
							mAlignedStartTime = SystemClock.uptimeMillis();
						} else //若开始时间已经赋值了，那么就要判断一下1s的延迟到了没有
							if (SystemClock.uptimeMillis() - mAlignedStartTime > DELAY_ALIGN_DURATION) {
								//若1s延迟到了，那么就将对准开始时间重置
								mAlignedStartTime = -1;
								//获取一个人脸数据
								LibLiveDetect.getInstance().getDetectImageData();
								//对准后，可以开始对动作进行检测，只需要对准一次即可
								switchToDetectMotion();
								return;
							}
					}

					if (hasMissed) {
						//若超出3次，如果以前对准过，那么也要重置一下已经对准过的时间
						if (++alignMissedCount > 3) {
							mAlignedStartTime = -1;
							alignMissedCount = 0;//那有个初始值
						}
					}
					//开始统计，表征和结果次数
					distanceBuffer[distance.ordinal()]++;
					stateCount++;
					// Wraps so a summary is produced on every fifth alignment frame.
					stateCount = stateCount % 5;
					stateSum += state == FaceInfo.FaceState.NORMAL ? 1 : 0;

					if (onDetectListener != null &&
							stateCount == 0) {
						//开始统计结果
						state = stateSum > 2 ? FaceInfo.FaceState.NORMAL : FaceInfo.FaceState.MISSED;
						int max = -1;
						distance = FaceInfo.FaceDistance.UNKNOWN;
						// The strict greater-than gives ties to the lowest ordinal, and each slot
						// is cleared as it is read so the next window starts at zero.
						for (int i = 0; i < distanceBuffer.length; i++) {
							if (distanceBuffer[i] > max) {
								distance = FaceInfo.FaceDistance.values()[i];
								max = distanceBuffer[i];//更新处最大值
							}
							distanceBuffer[i] = 0;//统计过后就将本值重置为0
						}
						//统计结果：人脸状态和出现最多的距离
						if (onDetectListener != null) {
							onDetectListener.onAlign(state, distance);
						}
						stateSum = 0;//统计一次就将这个统计队列重置为0
					}
				}
			}
		}

		@Override
		public void beforeDetect() {
			// Once aligned, the current motion is set before every frame; before alignment, the
			// first motion is set until setMotion returns true.
			if (mIsAligned) {//若人脸开始对准了，那么就开始根据mCurrentMotionIndex索引来决定对什么动作检测
				isSetMotion = LibLiveDetect.getInstance().setMotion(mSequences[mCurrentMotionIndex]);
			} else if (!isSetMotion) {
				//只要还没对准，那么索引值永远是0,且上面设置过了也就不要重复了
				isSetMotion = LibLiveDetect.getInstance().setMotion(mSequences[0]);
			}
		}
	}

	/***
	 * 进度监听
	 */
	public interface OnDetectListener {
		void onAlign(FaceInfo.FaceState state, FaceInfo.FaceDistance distance);

		void onUpdataMotion(int index, int sequence);

		void onCompleted(byte[] image, String video);

		void onState(FaceInfo.FaceState faceState, FaceInfo.FaceDistance faceDistance, Rect faceRect);

		void onError(String error);
	}
}
