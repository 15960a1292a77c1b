/*
 * Runs a voice assistant screen: a first-visit intro animation, then a chat list fed by audio
 * recording, speech recognition and a question service. During the intro, animEndListener and
 * layoutAnimListener hand control from one layout group to the next by checking the shared
 * animatingView field, which setAnimTarget updates at each step; a saved "ass_has_opened" flag
 * skips the intro on later visits. The AudioRecorderListener callbacks add a waiting placeholder
 * to messages, which recognizeVoice, sendQuestion and queryVoiceCards overwrite through
 * replaceLastMessage, or which fadeOutLastMessage removes when there is nothing to upload. The
 * animatorSet field holds whichever scale animation was built last, so onStop, onStart and
 * onDestroy pause, resume and end only that one.
 */
package com.dradera.gaiyou.ui.assistant;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityAssistantLayoutBinding;
import com.dradera.gaiyou.model.AssistantBean;
import com.dradera.gaiyou.model.VoiceCardInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.assistant.item.adapter.AssistantAdapter;
import com.dradera.gaiyou.ui.assistant.item.adapter.AssistantHotAdapter;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public class AssistantActivity extends BaseDataBindingActivity implements AudioRecorderButton.AudioRecorderListener {
    ActivityAssistantLayoutBinding binding;
    /**
     * Backs assistantAdapter; its last entry is the slot that replaceLastMessage and
     * fadeOutLastMessage act on, which is normally a waiting placeholder added just before a
     * request.
     */
    private List<AssistantBean> messages = new ArrayList<>();
    /**
     * Shared with hotAdapter by reference, so queryVoiceCards only has to append to it and notify
     * the adapter.
     */
    private List<VoiceCardInfoBean.VoiceCardInfoItem> hotCardList = new ArrayList<>();
    private AssistantAdapter assistantAdapter;
    private AssistantHotAdapter hotAdapter;
    /**
     * Replaced by each call to playPulseAnimation or translateHiIcon, so only the most recent set
     * is paused, resumed, cancelled or ended by the lifecycle methods and bindEndClick.
     */
    private AnimatorSet animatorSet;
    private GifDrawable openHiGif;
    private ObjectAnimator firstAlphaAnimator;
    private ObjectAnimator secondAlphaAnimator;
    /**
     * Tells both listeners which intro step just ended; null makes them ignore any later animation
     * end.
     */
    private View animatingView;
    /**
     * Ensures animateListUp runs at most once, on the first scroll event that finds the list
     * taller than its viewport.
     */
    private boolean hasAutoScrolled = false;
    /**
     * Handles ends of property animators: the animLl1 fade reveals animLl2, the animLl2 fade
     * reveals animLl3 and animLlSubTop, and the icon move shows the greeting. The end of the
     * assViewBg pulse changes nothing, so the intro waits there for the click that bindEndClick
     * installs.
     */
    AnimatorListenerAdapter animEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (animatingView != null) {
                if (animatingView == binding.animLl1) {
                    binding.animLl1.setVisibility(View.GONE);
                    binding.animLl2.setVisibility(View.VISIBLE);
                    binding.animLl2.getLayoutAnimation().start();
                    setAnimTarget(binding.animLl2);
                } else if (animatingView == binding.animLl2) {
                    binding.animLl2.setVisibility(View.GONE);
                    binding.animLl3.setVisibility(View.VISIBLE);
                    binding.animLlSubTop.setVisibility(View.VISIBLE);
                    binding.animLlSubTop.getLayoutAnimation().start();
                    setAnimTarget(binding.animLlSubTop);
                } else if (animatingView == binding.assViewBg) {

                } else if (animatingView == binding.assOpenHiIcon) {
                    showGreeting();
                    setAnimTarget(null);
                }
            }

        }
    };
    /**
     * Handles ends of layout animations: animLl1 and animLl2 go on to their alpha fades,
     * animLlSubTop reveals animLlSubBottom, and animLlSubBottom starts the background pulse and
     * makes the end button clickable.
     */
    Animation.AnimationListener layoutAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animatingView != null) {
                if (animatingView == binding.animLl1) {
                    firstAlphaAnimator.start();
                } else if (animatingView == binding.animLl2) {
                    secondAlphaAnimator.start();
                } else if (animatingView == binding.animLlSubTop) {
                    binding.animLlSubBottom.setVisibility(View.VISIBLE);
                    binding.animLlSubBottom.getLayoutAnimation().start();
                    setAnimTarget(binding.animLlSubBottom);
                } else if (animatingView == binding.animLlSubBottom) {
                    playPulseAnimation(binding.assViewBg, 1.4f);
                    setAnimTarget(binding.assViewBg);
                    bindEndClick();
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        statusBar.statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // AnimatorSet.pause and resume only exist from API 19, hence the version check; this
        // resumes the set that onStop paused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (animatorSet != null) {
                if (animatorSet.isPaused()) {
                    animatorSet.resume();
                }
            }
        }
    }

    @Override
    protected void initView() {
        binding = (ActivityAssistantLayoutBinding) dataBinding;
        bindListeners();
        RVUtils.initVertical(binding.assRv);
        assistantAdapter = new AssistantAdapter(AssistantActivity.this, messages);
        binding.assRv.setAdapter(assistantAdapter);
        RVUtils.initHorizontal(binding.assHotRv);
        hotAdapter = new AssistantHotAdapter(AssistantActivity.this, hotCardList);
        binding.assHotRv.setAdapter(hotAdapter);
        // The flag is written by bindEndClick, so only the first visit plays the intro; later
        // visits go straight to the final icon layout and the greeting.
        if ((boolean)BasePreferenceUtil.getValue("ass_has_opened",false)) {
            setHiIconLayout(false);
        } else {
            startIntroAnimation();
        }
    }

    private void bindListeners() {
        binding.assAudioBtn.setAudioFinishRecorderListener(this);
        binding.assClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        // 添加滚动监听
        binding.assRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 判断内容是否可滚动
                if (recyclerView.computeVerticalScrollExtent() < recyclerView.computeVerticalScrollRange()) {
                    // 内容可滚动，并且是第一次可以滚动，执行自动滚动
                    if (!hasAutoScrolled) {
                        // Set before animateListUp so that scroll events raised while the margin
                        // animates cannot start it a second time.
                        hasAutoScrolled = true;
                        animateListUp();
                    }
                }
            }
        });

        SSTrackerUtil.trackViewClickWithFloor(binding.assAudioBtn, "语音输入", "小D助手", "", "");
    }

    /**
     * Makes room for a growing list by shrinking the icon and raising it 28 dp while the list's
     * top margin is pulled up by dpToPx(44) over one second.
     */
    private void animateListUp() {
        translateHiIcon(DeviceUtil.dpToPx(-28f), 0.68f);
        // translateHiIcon has just made the icon the target; clearing it keeps the icon branch of
        // animEndListener from showing the greeting again when this move ends.
        setAnimTarget(null);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) binding.assRv.getLayoutParams();
        // Captured once, so each frame subtracts from the original rather than from the last
        // frame: at an animated value of 22 the margin is the original minus dpToPx(22), and it
        // ends at the original minus dpToPx(44).
        int orginTopMargin = rlParams.topMargin;
        int toPosition = 44;
        ValueAnimator rvValueAnim = ValueAnimator.ofInt(0, toPosition);
        rvValueAnim.setDuration(1000);
        rvValueAnim.start();
        rvValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int dtoPx = (int) animation.getAnimatedValue();
                int margin = orginTopMargin - DeviceUtil.dpToPx(dtoPx);
                rlParams.topMargin = margin;
                binding.assRv.setLayoutParams(rlParams);
            }
        });
    }

    /**
     * Granting does nothing further, while a denial closes the screen, so the assistant is not
     * used without the recording permissions.
     */
    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        boolean hasPermission = PermissionsUtil.hasPermission(this, permissions);
        if (!hasPermission) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    closePage();
                }
            }, permissions);
        }
    }

    private void startIntroAnimation() {
        try {
            openHiGif = new GifDrawable(getResources(), R.drawable.ass_open_hi_icon);
            binding.assOpenHiIcon.setImageDrawable(openHiGif);
            // After one playthrough of the opening GIF, measured by its duration in milliseconds,
            // the view switches to the "_nor" GIF; a duration of 0 or less leaves the first GIF in
            // place.
            int d = openHiGif.getDuration();
            if (d > 0) {
                binding.assOpenHiIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            openHiGif = new GifDrawable(getResources(), R.drawable.ass_open_hi_icon_nor);
                            binding.assOpenHiIcon.setImageDrawable(openHiGif);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, d);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both fades run from alpha 1 to 0 over 500 ms and are started by layoutAnimListener once
        // each group's layout animation ends; their end then reaches animEndListener.
        firstAlphaAnimator = ObjectAnimator.ofFloat(binding.animLl1, "alpha", 1f, 0f).setDuration(500);
        secondAlphaAnimator = ObjectAnimator.ofFloat(binding.animLl2, "alpha", 1f, 0f).setDuration(500);
        firstAlphaAnimator.addListener(animEndListener);
        secondAlphaAnimator.addListener(animEndListener);
        binding.animLl1.setLayoutAnimationListener(layoutAnimListener);
        binding.animLl2.setLayoutAnimationListener(layoutAnimListener);
        binding.animLlSubTop.setLayoutAnimationListener(layoutAnimListener);
        binding.animLlSubBottom.setLayoutAnimationListener(layoutAnimListener);
        // The target is set before the layout animation starts, so layoutAnimListener recognises
        // animLl1 when that animation ends 1500 ms after this call.
        binding.animLl1.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAnimTarget(binding.animLl1);
                binding.animLl1.setVisibility(View.VISIBLE);
                binding.animLl1.getLayoutAnimation().start();
            }
        }, 1500);
    }

    private void setAnimTarget(View v) {
        this.animatingView = v;
    }

    /**
     * Called only at the end of the intro chain; clicking stops the pulse, takes the intro overlay
     * out of the view tree, stores the flag and moves the icon to its final place with animation.
     */
    private void bindEndClick() {
        binding.assTxtEnd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                binding.assViewBg.animate().cancel();
                binding.assViewBg.clearAnimation();
                ViewParent parent = binding.assOpenFl.getParent();
                if (parent != null) {
                    ViewGroup parentVG = ((ViewGroup) parent);
                    parentVG.removeView(binding.assOpenFl);
                }
                // Stored before the layout change, so even if the screen is closed mid-move the
                // next visit skips the intro.
                BasePreferenceUtil.putValue("ass_has_opened", true);
                setHiIconLayout(true);
            }
        });
    }

    /**
     * Scales the target from 1 to scale while alpha rises from 0 to 0.18 and falls back to 0, each
     * animator playing twice because of one RESTART repeat. AnimatorSet.setDuration applies 2000
     * ms to every child, so the pulse lasts about 4000 ms. Only animatorX gets the end listener,
     * so animEndListener runs once per pulse rather than three times.
     */
    private void playPulseAnimation(View target, float scale) {
        animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", 1, scale);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", 1, scale);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(target, "alpha", 0f, 0.18f, 0f);
        animatorX.setRepeatCount(1);
        animatorX.setRepeatMode(ValueAnimator.RESTART);
        animatorY.setRepeatCount(1);
        animatorY.setRepeatMode(ValueAnimator.RESTART);
        animatorAlpha.setRepeatCount(1);
        animatorAlpha.setRepeatMode(ValueAnimator.RESTART);
        animatorSet.setDuration(2000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(animatorX).with(animatorY).with(animatorAlpha);
        animatorSet.start();

        animatorX.addListener(animEndListener);
        setAnimTarget(target);
    }

    /**
     * Scale and translation are relative to the icon's current values, so calls add up: after the
     * intro's 0.63 shrink, animateListUp's 0.68 leaves the icon at about 0.43 of its original size
     * and 112.5 dp higher in total. The icon becomes the target, so animEndListener shows the
     * greeting when the move ends unless the caller clears the target.
     */
    private void translateHiIcon(float toPosition, float scale) {
        animatorSet = new AnimatorSet();
        float scaleTo = binding.assOpenHiIcon.getScaleX() * scale;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.assOpenHiIcon, "scaleX", binding.assOpenHiIcon.getScaleX(), scaleTo).setDuration(1000);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.assOpenHiIcon, "scaleY", binding.assOpenHiIcon.getScaleY(), binding.assOpenHiIcon.getScaleY() * scale).setDuration(1000);
        ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(binding.assOpenHiIcon, "translationY", binding.assOpenHiIcon.getTranslationY(), binding.assOpenHiIcon.getTranslationY() + toPosition).setDuration(1000);
        LogUtil.logInfo("translateOpenHiIcon" + binding.assOpenHiIcon.getTranslationY() + "toPosition" + toPosition);
        animatorSet.play(animatorX).with(animatorY).with(animatorTrans);
        animatorSet.start();

        animatorX.addListener(animEndListener);
        setAnimTarget(binding.assOpenHiIcon);
    }

    /**
     * Both paths ask for permissions first. With hasAnim the icon reaches its end position by
     * scaling and translation; without it the same end state is set directly as layout params: a
     * 95 dp square, centred horizontally, 28 dp from the top, showing the static GIF.
     */
    private void setHiIconLayout(boolean hasAnim) {
        requestPermissions();
        if (hasAnim) {
            translateHiIcon(DeviceUtil.dpToPx(-84.5f), 0.63f);
        } else {
            FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) binding.assOpenHiIcon.getLayoutParams();
            flParams.gravity = Gravity.CENTER_HORIZONTAL;
            flParams.width = DeviceUtil.dpToPx(95f);
            flParams.height = DeviceUtil.dpToPx(95f);
            flParams.setMargins(0, DeviceUtil.dpToPx(28f), 0, 0);
            binding.assOpenHiIcon.setLayoutParams(flParams);
            try {
                openHiGif = new GifDrawable(getResources(), R.drawable.ass_open_hi_icon_nor);
                binding.assOpenHiIcon.setImageDrawable(openHiGif);
            } catch (IOException e) {
                e.printStackTrace();
            }
            showGreeting();
        }
    }

    /**
     * Reveals the chat area and adds an answer entry whose text starts with the time-of-day word
     * from DateUtil.getTimePeriod, then loads the hot cards; it is reached at the end of the icon
     * move or straight from the path without animation.
     */
    private void showGreeting() {
        binding.assContentRl.setVisibility(View.VISIBLE);
        AssistantBean assistantBean = new AssistantBean();
        assistantBean.type = "type_ans";
        AssistantBean.InstructsItem insItem = new AssistantBean.InstructsItem();
        insItem.instructValue = DateUtil.getTimePeriod() + "好，想问小点什么呢？";
        insItem.instructType = "showwords";
        assistantBean.instruct = insItem;
        addMessage(assistantBean);
        loadHotCards();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (animatorSet != null) {
            // Only a running set is paused, so onStart has something to resume only when the
            // screen left mid-animation.
            if (animatorSet.isRunning() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animatorSet.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.assAudioBtn.clearAnimation();
        if (binding.assViewBg != null) {
            binding.assViewBg.clearAnimation();
        }
        // end() jumps the animators to their final values, and clearing the field keeps later
        // lifecycle calls from touching this set.
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet = null;
        }
        binding.assAudioBtn.release();
        binding.assViewBg.clearAnimation();
    }

    @Override
    public void onRecordStart() {
        // This placeholder question is what recognizeVoice later overwrites with the recognised
        // words or an error, or what fadeOutLastMessage removes.
        binding.assStateTxt.setText("松开发送,上划取消");
        addMessage(new AssistantBean("type_qus", "", "content_type_waiting"));
    }

    @Override
    public void onRecordCancel() {
        binding.assStateTxt.setTextColor(ContextCompat.getColor(this,R.color.base_white_99));
        binding.assStateTxt.setText("长按讲话");
        binding.assAudioBtn.reset();
        fadeOutLastMessage();
    }

    @Override
    public void onRecordFinish(float seconds, String filePath) {
        LogUtil.logInfo("onRecorderFinish" + filePath);
        binding.assStateTxt.setTextColor(ContextCompat.getColor(this,R.color.base_white_99));
        binding.assStateTxt.setText("正在识别...");
        binding.assAudioBtn.cancelRecording();
        recognizeVoice(filePath);
    }

    @Override
    public void onSlideOutside() {
        // Turns the hint red while the finger is outside the button; onRecordCancel and
        // onRecordFinish restore the normal colour.
        binding.assStateTxt.setTextColor(ContextCompat.getColor(this,R.color.base_red66));
    }

    @Override
    public void onSlide(float sl) {
        RecyclerView.LayoutManager layoutManager = binding.assRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            View view = layoutManager.findViewByPosition(messages.size() - 1);
            if (view != null) {
                view.setAlpha(1 - sl / 2);
            }
        }
    }

    /**
     * Re-enables the button that recognizeVoice and queryVoiceCards disable while a request is
     * pending.
     */
    private void resetInputState() {
        binding.assStateTxt.setTextColor(ContextCompat.getColor(this,R.color.base_white_99));
        binding.assStateTxt.setText("长按讲话");
        binding.assAudioBtn.reset();
        binding.assAudioBtn.setEnabled(true);
    }

    //upload the recording for recognition, then send the recognized words as a question
    private void recognizeVoice(final String filePath) {
        // Disabled for the whole round trip; every branch below ends in resetInputState, directly
        // or through sendQuestion's callbacks.
        binding.assAudioBtn.setEnabled(false);
        if (TextUtils.isEmpty(filePath)) {
            resetInputState();
            fadeOutLastMessage();
            binding.assAudioBtn.discardRecord();
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                try {
                    FileInputStream inputStream = new FileInputStream(file);
                    // The buffer is sized to the file length, so the whole recording goes into one
                    // Base64 string under the "voice" key; Base64.DEFAULT wraps its output into
                    // lines.
                    byte[] buffer = new byte[(int) file.length()];
                    try {
                        inputStream.read(buffer);
                    } finally {
                        inputStream.close();
                    }

                    String audioBase64 = Base64.encodeToString(buffer, Base64.DEFAULT);
                    Map<String, Object> params = new HashMap<>();
                    params.put("voice", audioBase64);
                    ApiHelper.enqueue(new BusinessHandler<String>() {
                        @Override
                        public void onSuccess(String s, String msg) {
                            try {
                                // The second callback argument is parsed as JSON, and its "words"
                                // field holds the recognised text.
                                JSONObject jo = new JSONObject(msg);
                                String words = jo.optString("words");
                                if (TextUtils.isEmpty(words)) {
                                    // The message replaces the question placeholder and the button
                                    // is reset, so the user can simply record again.
                                    showChatMessage("啊哦，小D没听清，请靠近再说一遍。");
                                    resetInputState();
                                } else {
                                    // The replace must come before sendQuestion, which appends the
                                    // answer placeholder; in the other order the answer
                                    // placeholder would be overwritten instead.
                                    replaceLastMessage(new AssistantBean("type_qus", jo.optString("words")));
                                    sendQuestion(jo.optString("words"));
                                }
                                binding.assAudioBtn.discardRecord();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showServerError();
                                resetInputState();
                                binding.assAudioBtn.discardRecord();
                            }
                        }

                        @Override
                        public void onFail(HttpResult httpResult) {
                            showServerError();
                            resetInputState();
                            binding.assAudioBtn.discardRecord();
                        }
                    }, ApiHelper.getToolApi().voiceToWords(params));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    resetInputState();
                    fadeOutLastMessage();
                    binding.assAudioBtn.discardRecord();
                } catch (IOException e) {
                    e.printStackTrace();
                    resetInputState();
                    fadeOutLastMessage();
                    binding.assAudioBtn.discardRecord();
                }
            } else {
                resetInputState();
                fadeOutLastMessage();
                binding.assAudioBtn.discardRecord();
            }
        }

    }

    //发送问题
    private void sendQuestion(String question) {
        // This answer placeholder is the last entry that both callbacks below replace.
        addMessage(new AssistantBean("type_ans", "", "content_type_waiting"));
        // Logged-in users are identified by user id, others by device id, under the "indentDistId"
        // key.
        String indentDistId = LoginUtil.isLogin() ? UserManager.getInstance().getUserId() : DeviceUtil.getDeviceId();
        UserManager.getInstance().getUserInfoBean();
        Map<String, Object> params = new HashMap<>();
        params.put("words", question);
        params.put("scene", "homepage");
        params.put("indentDistId", indentDistId);
        ApiHelper.enqueue(new BusinessHandler<AssistantBean>() {
            @Override
            public void onSuccess(String s, AssistantBean b) {
                // Only the first instruct is shown; a null body or an empty list shows the error
                // answer instead.
                if(b!=null&&b.instructs!=null&&b.instructs.size()>0){
                    b.type = "type_ans";
                    b.instruct = b.instructs.get(0);
                    replaceLastMessage(b);
                }else{
                    showErrorAnswer();
                }
                resetInputState();
            }

            @Override
            public void onFail(HttpResult httpResult) {
                resetInputState();
                showErrorAnswer();
            }
        }, ApiHelper.getToolApi().askQuestion(params));
    }

    private void loadHotCards() {
        queryVoiceCards("");
    }

    /**
     * Runs in two modes: with an empty name it loads the hot card strip, and with a name it asks
     * for that card and answers it in the chat, after disabling the button and adding an answer
     * placeholder.
     */
    public void queryVoiceCards(final String cardName) {
        Map<String, Object> params = new HashMap<>();
        params.put("onlineStatus", "1");
        params.put("configType", "1");
        if (!TextUtils.isEmpty(cardName)) {
            params.put("cardName", cardName);
            binding.assAudioBtn.setEnabled(false);
            addMessage(new AssistantBean("type_ans", "", "content_type_waiting"));
        }
        ApiHelper.enqueue(new BusinessHandler<VoiceCardInfoBean>() {
            @Override
            public void onSuccess(String s, VoiceCardInfoBean cardInfoBean) {
                if (TextUtils.isEmpty(cardName)) {    //loadHotCards
                    binding.assHotRv.setVisibility(View.VISIBLE);
                    if (cardInfoBean != null && cardInfoBean.list != null) {
                        // Appends to the list shared with hotAdapter and refreshes every row.
                        hotCardList.addAll(cardInfoBean.list);
                        hotAdapter.notifyDataSetChanged();
                    }
                } else {
                    binding.assAudioBtn.setEnabled(true);
                    if (cardInfoBean != null && cardInfoBean.list != null && cardInfoBean.list.size() > 0) {
                        // Only the first matching card is used; cardType "0" becomes a redirect
                        // instruct carrying cardValue and cardName as keyWords, and any other type
                        // shows cardValue as text.
                        VoiceCardInfoBean.VoiceCardInfoItem item = cardInfoBean.list.get(0);
                        if ("0".equals(item.cardType)) { /* 0 redirect*/
                            AssistantBean assistantBean = new AssistantBean();
                            assistantBean.type = "type_ans";
                            AssistantBean.InstructsItem insItem = new AssistantBean.InstructsItem();
                            insItem.instructValue = item.cardValue;
                            insItem.keyWords = item.cardName;
                            insItem.instructType = "redirect";
                            assistantBean.instruct = insItem;
                            replaceLastMessage(assistantBean);
                        } else {
                            AssistantBean assistantBean = new AssistantBean();
                            assistantBean.type = "type_ans";
                            AssistantBean.InstructsItem insItem = new AssistantBean.InstructsItem();
                            insItem.instructValue = item.cardValue;
                            insItem.instructType = "showwords";
                            assistantBean.instruct = insItem;
                            replaceLastMessage(assistantBean);
                        }
                    } else {
                        showErrorAnswer();
                    }
                }
            }

            @Override
            public void onFail(HttpResult httpResult) {
                // In hot card mode no placeholder was added, so a failure only re-enables the
                // button and shows nothing.
                binding.assAudioBtn.setEnabled(true);
                if (!TextUtils.isEmpty(cardName)) {
                    showErrorAnswer();
                }
            }
        }, ApiHelper.getCmsApi().getVoiceCardInfo(params));
    }

    /**
     * Overwrites the last entry as a "type_qus" entry, which suits failures while the question
     * placeholder is still last; showErrorAnswer is used once the answer placeholder is last.
     */
    private void showServerError() {
        replaceLastMessage(new AssistantBean("type_qus", "啊哦，服务器开小差了，请稍后再试。"));
    }

    private void showChatMessage(String msg) {
        replaceLastMessage(new AssistantBean("type_qus", msg));
    }

    private void showErrorAnswer() {
        AssistantBean.InstructsItem insItem = new AssistantBean.InstructsItem();
        insItem.instructType = "showwords";
        insItem.instructValue = "啊哦，服务器开小差了，请稍后再试。";
        insItem.keyWords = insItem.instructValue;
        AssistantBean assistantBean = new AssistantBean();
        assistantBean.instruct = insItem;
        assistantBean.type = "type_ans";
        replaceLastMessage(assistantBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assistant_layout;
    }

    /**
     * Appends, notifies only the new row and scrolls smoothly to it.
     */
    public void addMessage(AssistantBean message) {
        messages.add(message);
        assistantAdapter.notifyItemInserted(messages.size() - 1);
        binding.assRv.smoothScrollToPosition(messages.size() - 1);
    }

    /**
     * Callers add a placeholder first, so this overwrites that entry rather than an earlier
     * message; it scrolls instantly instead of smoothly.
     */
    public void replaceLastMessage(AssistantBean assistantBean) {
        messages.remove(messages.size() - 1);
        messages.add(assistantBean);
        // The replaced entry is the last one, at size - 1.
        assistantAdapter.notifyItemChanged(messages.size() - 1);
        binding.assRv.scrollToPosition(messages.size() - 1);
    }

    //waiting最后一条消息消失
    public void fadeOutLastMessage() {
        RecyclerView.LayoutManager layoutManager = binding.assRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Only a row that is currently laid out can be faded; if the last row has no view, the
            // entry stays in the list.
            View view = layoutManager.findViewByPosition(messages.size() - 1);
            if (view != null) {
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0f);
                alphaAnimator.setDuration(1000);
                alphaAnimator.start();
                alphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After the removal, size equals the removed index, which is why
                        // notifyItemRemoved gets messages.size(): with 3 entries, index 2 is
                        // removed and size becomes 2.
                        messages.remove(messages.size() - 1);
                        assistantAdapter.notifyItemRemoved(messages.size());
                        binding.assRv.smoothScrollToPosition(messages.size() - 1);
                    }
                });
            }
        }
    }

}
