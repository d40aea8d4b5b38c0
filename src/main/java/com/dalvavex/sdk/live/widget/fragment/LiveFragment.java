/*
 * Runs a face liveness check through a fixed sequence of actions. A detector callback supplies
 * each step's type, difficulty and timeout and turns the detector's events into UI updates on the
 * main thread. initDetector builds the LivenessPreview with that callback, wraps it in a
 * LiveSession child fragment and stores it in detector so that startDetection and stopDetection
 * can control it. Ready and score events block the detector thread on a Semaphore until the main
 * thread has finished the prompt sound. Detection is stopped in onStop and while the help dialog
 * is open. A LiveResultListener receives the captured image bytes or an error code.
 */
package com.dalvavex.sdk.live.widget.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import face.detect.core.RenderMode;
import face.live.sdk.core.error.ActionError;
import app.preview.LivenessPreview;
import face.detect.core.ui.LiveSession;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.dalvavex.sdk.live.enums.ActionType;
import com.dalvavex.sdk.live.widget.R;
import com.dalvavex.sdk.live.widget.util.SoundPlayer;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;
import com.dalvavex.sdk.live.widget.bean.Action;
import com.dalvavex.sdk.live.widget.views.CountDownTextView;
import com.dalvavex.sdk.live.widget.views.FaceFrameView;
import com.jyface.so.Log;

import java.util.concurrent.Semaphore;

@SuppressLint("ValidFragment")
public class LiveFragment extends Fragment {
    /**
     * Ordered steps of the check. The callback's currentStep indexes this array directly, and its
     * length sets the face frame's step count and the detector's count.
     */
    private final Action[] actions;
    private LivenessPreview detector;
    private TextView errorText;
    private LiveResultListener resultListener;
    private View helpButton;
    private FaceFrameView faceFrame;
    private CountDownTextView countDown;
    private LiveSession session;
    /**
     * Seconds allowed per action. Zero or less means no countdown is shown or started.
     */
    private int timeLimit = 0;
    private RenderMode renderMode = RenderMode.FONT;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean playSound = true;
    /**
     * Returned to the detector as its buffer size.
     */
    private int retryCount = 2;
    /**
     * Set by setSkipFaceCheck and reported to the detector through supportsComposite.
     */
    private boolean enterNext = false;
    /**
     * Carries over from onStop to onStart whether detection should be restarted on return.
     */
    private boolean resumeOnStart = false;
    /**
     * Empties the error line. It is posted one second after a face error, so the message shows
     * briefly unless a newer event removes the task first.
     */
    private Runnable clearErrorTask = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(errorText.getText())) {
                errorText.setText("");
            }
        }
    };

    /**
     * Starts with no actions, so the face frame gets a maximum step of 0 and the detector a count
     * of 0.
     */
    public LiveFragment() {
        this(new Action[0]);
    }

    protected LiveFragment(Action[] actions) {
        this.actions = actions;
    }

    public static LiveFragment of(Action... actions) {
        return new LiveFragment(actions);
    }

    public LiveFragment setPlaySound(boolean playSound) {
        this.playSound = playSound;
        return this;
    }

    public LiveFragment setSkipFaceCheck(boolean skipFaceCheck) {
        this.enterNext = skipFaceCheck;
        return this;
    }

    public LiveFragment setTimeLimit(int seconds) {
        timeLimit = seconds;
        return this;
    }

    /**
     * Does nothing until initDetector has run from onViewCreated; the same holds for
     * stopDetection.
     */
    public void startDetection() {
        if (detector != null) {
            detector.startWork();
        }
    }

    public void stopDetection() {
        if (detector != null) {
            detector.stopWork();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil2.setStatusBarColor(getActivity(), false, R.color.jy_black);
        View root = inflater.inflate(R.layout.jy_live_fragment, null);
        faceFrame = root.findViewById(R.id.face_frame);
        faceFrame.setMaxStep(actions.length);
        countDown = root.findViewById(R.id.txt_second);
        errorText = root.findViewById(R.id.txt_error);
        helpButton = root.findViewById(R.id.img_help);
        // The tag holds the current step index. It starts at 0 and is updated in onReadyAction, so
        // help opens on the action the user is on.
        helpButton.setTag(0);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Stays disabled while the dialog is open. The dialog's close callback re-enables
                // it and restarts detection, and onStop reads this state.
                v.setEnabled(false);

                stopDetection();
                // Converts the steps to their action types so the dialog shows one page per step,
                // in the same order.
                ActionType[] actionTypes = new ActionType[actions.length];
                for (int i = 0; i < actions.length; i++) {
                    actionTypes[i] = actions[i].getActionType();
                }
                int startIndex = (int) helpButton.getTag();
                HelpDialogFragment.newInstance(new HelpDialogFragment.CloseListener() {
                    @Override
                    public void onClose() {
                        startDetection();
                        v.setEnabled(true);
                    }
                })
                        .setActionTypes(actionTypes)
                        .setStartIndex(startIndex)
                        .show(getChildFragmentManager(),"dialog");
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts detection only if onStop recorded that it was running outside the help dialog.
        if (resumeOnStart) {
            resumeOnStart = false;
            startDetection();
        }
    }

    @Override
    public void onStop() {
        // While the help dialog is open its close callback restarts detection instead.
        resumeOnStart = helpButton != null && helpButton.isEnabled();
        stopDetection();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Detection starts as soon as the view exists.
        initDetector();
        startDetection();
    }

    void initDetector() {
        LivenessPreview actionDetector = new LivenessPreview(new LivenessPreview.DefaultActionCallback() {
            @Override
            public void onPicData(byte[] ltPicArr) {
                // Detector callbacks are handled by posting each UI change to mainHandler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        countDown.stopCountDown();
                        countDown.setText("检测完成");
                        if (resultListener != null) {
                            resultListener.onSuccess(ltPicArr);
                        }
                    }
                });
            }

            @Override
            public void onActionScore(int currentStep, int score, Semaphore semaphore) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        errorText.removeCallbacks(clearErrorTask);
                        errorText.setText("");
                        if (timeLimit > 0) {
                            countDown.stopCountDown();
                        }
                        if (playSound) {
                            SoundPlayer.play(getContext(), R.raw.jy_succeed, new SoundPlayer.PlayCompleteListener() {
                                @Override
                                public void onComplete() {
                                    semaphore.release();
                                }
                            });
                        } else {
                            semaphore.release();
                        }
                    }
                });
                // Hold the detector thread until the UI side has released the semaphore
                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int getActionTimeout(int currentStep) {
                // The same timeout applies to every step.
                return timeLimit;
            }

            @Override
            public ActionDifficult getDifficulty(int currentStep) {
                // currentStep indexes actions directly, so it must stay below actions.length,
                // which getCount reports.
                return actions[currentStep].getDifficult();
            }

            @Override
            public int getBufferSize() {
                return retryCount;
            }

            @Override
            public ActionType getActionType(int currentStep) {
                return actions[currentStep].getActionType();
            }

            @Override
            public void onProgress(int currentStep, int progress) {
                // Logs the step counted from 1, so step 0 appears as 1.
                Log.e("LivePresenter", "当前第"+(currentStep+1)+"个, 打分:"+progress);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the face as valid and animates the frame toward the reported
                        // progress, cancelling any pending error clear.
                        faceFrame.setFaceValid(true);
                        faceFrame.setProgressWithAnimation(progress);
                        errorText.removeCallbacks(clearErrorTask);
                        errorText.setText("");
                    }
                });
            }

            @Override
            public int getCount() {
                return actions.length;
            }

            @Override
            public void onActionError(final int currentStep, final int flag, Semaphore semaphore) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        faceFrame.setFaceValid(false);
                        faceFrame.setProgressWithAnimation(0);
                        errorText.removeCallbacks(clearErrorTask);
                        errorText.setText("人脸不达标："+ ActionError.describe(flag));
                        errorText.postDelayed(clearErrorTask, 1000);
                    }
                });
            }

            @Override
            public void onTaskError(int currentCount, final ActionError error) {
                Log.e("stopByError", error.getMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        errorText.removeCallbacks(clearErrorTask);
                        countDown.stopCountDown();
                        countDown.setText("");
                        errorText.setText("异常停止:" + error.getMessage());
                    }
                });
                if (resultListener != null) {
                    resultListener.onError(error.getCode());
                }
            }

            @Override
            public void onReadyAction(final int currentStep, final Semaphore semaphore) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        helpButton.setTag(currentStep);
                        faceFrame.setActionName(actions[currentStep].getActionType().getLabel());
                        faceFrame.setCurrentStepIndex(currentStep);
                        if (timeLimit > 0) {
                            countDown.setText(timeLimit + "");
                        } else {
                            countDown.setText("");
                        }
                        if (playSound) {
                            SoundPlayer.play(getContext(), getActionSoundRes(currentStep), new SoundPlayer.PlayCompleteListener() {
                                @Override
                                public void onComplete() {
                                    semaphore.release();
                                    if (timeLimit > 0) {
                                        countDown.startCountDown(timeLimit);
                                    }
                                }
                            });
                        } else {
                            semaphore.release();
                            if (timeLimit > 0) {
                                countDown.startCountDown(timeLimit);
                            }
                        }
                    }
                });

                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean supportsComposite() {
                // Passes the skip-face-check flag to the detector.
                return enterNext;
            }
        });

        // The session wraps the detector, takes the render mode and is placed in R.id.container as
        // a child fragment. detector is assigned last, so start and stop calls do nothing before
        // this point.
        session = LiveSession.create(actionDetector);
        session.setMode(renderMode);
        getChildFragmentManager().beginTransaction().replace(R.id.container, session).commit();
        detector = actionDetector;
    }

    /**
     * Maps a step's action to its prompt sound. It returns 0 for a null slot or an unmatched type.
     */
    int getActionSoundRes(int step) {
        Action action = actions[step];
        if (null == action) return 0;
        switch (action.getActionType()) {
            case SHAKE:
                return R.raw.jy_shake;
            case EYE:
                return R.raw.jy_eye;
            case MOUTH:
                return R.raw.jy_mouth;
            case NOD:
                return R.raw.jy_nod;
        }
        return 0;
    }

    public void setResultListener(LiveResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public LiveFragment setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
        return this;
    }

    public interface LiveResultListener {
        void onSuccess(byte[] data);

        void onError(int errorCode);
    }
}
