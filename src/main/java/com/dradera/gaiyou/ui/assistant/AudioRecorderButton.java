package com.dradera.gaiyou.ui.assistant;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * Hold-to-talk button of the voice assistant. A long press starts recording to a file in the cache
 * folder; releasing sends it (onRecordFinish with the length in seconds and the path), sliding up
 * past the cancel line and releasing there drops it (onRecordCancel). While the finger moves,
 * onSlide reports how far up it is (0 at the button, 1 at the cancel line) and onSlideOutside tells
 * once that it crossed the line.
 * <p>
 * The file stays until discardRecord, so the listener can upload it first.
 */
public class AudioRecorderButton extends AppCompatButton {

    public interface AudioRecorderListener {
        void onRecordStart();

        void onRecordCancel();

        void onRecordFinish(float seconds, String filePath);

        void onSlide(float sl);

        void onSlideOutside();
    }

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_WANT_CANCEL = 2;

    /**
     * Recordings shorter than this are dropped as accidental.
     */
    private static final long MIN_RECORD_MS = 1000;
    /**
     * Recording stops by itself after a minute, as if the finger were lifted.
     */
    private static final long MAX_RECORD_MS = 60 * 1000;

    private final int cancelDistance;
    private AudioRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private int state = STATE_NORMAL;
    private long startTime;

    private final Runnable maxLengthRunnable = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_NORMAL) {
                finishRecording();
            }
        }
    };

    public AudioRecorderButton(Context context) {
        super(context);
        cancelDistance = init();
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        cancelDistance = init();
    }

    public AudioRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cancelDistance = init();
    }

    /**
     * Returns the cancel distance (50dp) in pixels.
     */
    private int init() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startRecording();
                return true;
            }
        });
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    }

    public void setAudioFinishRecorderListener(AudioRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_NORMAL) {
                    float up = -event.getY();
                    float sl = Math.max(0f, Math.min(1f, up / cancelDistance));
                    if (listener != null) {
                        listener.onSlide(sl);
                    }
                    if (isOutside(event)) {
                        if (state != STATE_WANT_CANCEL) {
                            state = STATE_WANT_CANCEL;
                            if (listener != null) {
                                listener.onSlideOutside();
                            }
                        }
                    } else {
                        state = STATE_RECORDING;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (state == STATE_WANT_CANCEL || (state == STATE_RECORDING && isOutside(event))) {
                    cancelByUser();
                } else if (state == STATE_RECORDING) {
                    finishRecording();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (state != STATE_NORMAL) {
                    cancelByUser();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutside(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return x < 0 || x > getWidth() || y < -cancelDistance || y > getHeight() + cancelDistance;
    }

    private void startRecording() {
        if (!isEnabled() || state != STATE_NORMAL) {
            return;
        }
        File dir = getContext().getExternalCacheDir();
        if (dir == null) {
            dir = getContext().getCacheDir();
        }
        File file = new File(dir, "ass_voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // No microphone or no permission: nothing was recorded.
            releaseRecorder();
            file.delete();
            return;
        }
        filePath = file.getAbsolutePath();
        startTime = SystemClock.elapsedRealtime();
        state = STATE_RECORDING;
        setPressed(true);
        // The finger may now slide far up; the parents must not take the gesture over.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        postDelayed(maxLengthRunnable, MAX_RECORD_MS);
        if (listener != null) {
            listener.onRecordStart();
        }
    }

    private void finishRecording() {
        removeCallbacks(maxLengthRunnable);
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        boolean stopped = stopRecorder();
        state = STATE_NORMAL;
        setPressed(false);
        if (!stopped || seconds * 1000 < MIN_RECORD_MS) {
            discardRecord();
            if (listener != null) {
                listener.onRecordCancel();
            }
            return;
        }
        if (listener != null) {
            listener.onRecordFinish(seconds, filePath);
        }
    }

    private void cancelByUser() {
        removeCallbacks(maxLengthRunnable);
        stopRecorder();
        discardRecord();
        state = STATE_NORMAL;
        setPressed(false);
        if (listener != null) {
            listener.onRecordCancel();
        }
    }

    /**
     * False when the recorder had nothing usable (stop throws when no audio was captured).
     */
    private boolean stopRecorder() {
        boolean ok = false;
        if (recorder != null) {
            try {
                recorder.stop();
                ok = true;
            } catch (RuntimeException e) {
                ok = false;
            }
            releaseRecorder();
        }
        return ok;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.reset();
                recorder.release();
            } catch (RuntimeException ignored) {
            }
            recorder = null;
        }
    }

    /**
     * Stops a running recording without telling the listener and keeps its file.
     */
    public void cancelRecording() {
        removeCallbacks(maxLengthRunnable);
        stopRecorder();
        state = STATE_NORMAL;
        setPressed(false);
    }

    /**
     * Deletes the last recording's file.
     */
    public void discardRecord() {
        if (filePath != null) {
            new File(filePath).delete();
            filePath = null;
        }
    }

    /**
     * Back to the idle look, ready for the next long press.
     */
    public void reset() {
        if (state != STATE_NORMAL) {
            cancelRecording();
        }
        state = STATE_NORMAL;
        setPressed(false);
    }

    /**
     * Frees the recorder and the file; called when the screen goes away.
     */
    public void release() {
        removeCallbacks(maxLengthRunnable);
        stopRecorder();
        discardRecord();
        state = STATE_NORMAL;
        listener = null;
    }
}
