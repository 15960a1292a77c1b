/*
 * Wires the assistant screen's views, including two recycler views, a recorder button, a gif image
 * and several animated rows, to final fields, so screen code uses them directly. Nothing in the
 * layout is bound to data: no variables are accepted into state and no fields are watched, so
 * rebinding only clears a dirty flag. A static table assigns each view with an id a slot, and the
 * constructor casts each slot to its field type. Callers obtain an instance through inflate or
 * bind, and bind rejects any view whose tag is not this layout's tag.
 */
package com.dradera.gaiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.assistant.AudioRecorderButton;

import pl.droidsonroids.gif.GifImageView;

public class ActivityAssistantLayoutBinding extends ViewDataBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are numbered in the order the ids are put below, not by field name: assOpenHiIcon
     * takes slot 1 and assStateTxt takes slot 18. With slot 0 for the root, the highest slot is
     * 18, which is why the constructor asks mapBindings for 19 slots.
     */
    @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout animLl1;
    @NonNull
    public final LinearLayout animLl2;
    @NonNull
    public final LinearLayout animLl3;
    @NonNull
    public final LinearLayout animLlSubBottom;
    @NonNull
    public final LinearLayout animLlSubTop;
    @NonNull
    public final AudioRecorderButton assAudioBtn;
    @NonNull
    public final ImageView assClose;
    @NonNull
    public final RelativeLayout assContentRl;
    @NonNull
    public final RecyclerView assHotRv;
    @NonNull
    public final FrameLayout assOpenFl;
    @NonNull
    public final GifImageView assOpenHiIcon;
    @NonNull
    public final RecyclerView assRv;
    @NonNull
    public final TextView assStateTxt;
    @NonNull
    public final TextView assTxtEnd1;
    @NonNull
    public final TextView assTxtEnd2;
    @NonNull
    public final TextView assTxtEnd3;
    @NonNull
    public final View assViewBg;
    /**
     * Kept private; callers reach the root through the binding's root accessor instead of a field.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RelativeLayout rlBottom;
    
    
    static {
        sViewsWithIds.put(R.id.ass_open_hi_icon, 1);
        sViewsWithIds.put(R.id.ass_close, 2);
        sViewsWithIds.put(R.id.ass_open_fl, 3);
        sViewsWithIds.put(R.id.anim_ll_1, 4);
        sViewsWithIds.put(R.id.ass_txt_end_1, 5);
        sViewsWithIds.put(R.id.anim_ll_2, 6);
        sViewsWithIds.put(R.id.ass_txt_end_2, 7);
        sViewsWithIds.put(R.id.anim_ll3, 8);
        sViewsWithIds.put(R.id.anim_ll_sub_top, 9);
        sViewsWithIds.put(R.id.anim_ll_sub_bottom, 10);
        sViewsWithIds.put(R.id.ass_view_bg, 11);
        sViewsWithIds.put(R.id.ass_txt_end_3, 12);
        sViewsWithIds.put(R.id.ass_content_rl, 13);
        sViewsWithIds.put(R.id.ass_rv, 14);
        sViewsWithIds.put(R.id.rl_bottom, 15);
        sViewsWithIds.put(R.id.ass_hot_rv, 16);
        sViewsWithIds.put(R.id.ass_audio_btn, 17);
        sViewsWithIds.put(R.id.ass_state_txt, 18);
    }

    /**
     * Begins as -1, every bit set, so a pending rebind is reported even before invalidateAll
     * lowers it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityAssistantLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the view type at that slot; if the layout's view type
        // changes, the cast throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, so each slot index must be read from the static
        // table: anim_ll_1 was put at 4, hence animLl1 reads slot 4.
        this.animLl1 = (LinearLayout) bindings[4];
        this.animLl2 = (LinearLayout) bindings[6];
        this.animLl3 = (LinearLayout) bindings[8];
        this.animLlSubBottom = (LinearLayout) bindings[10];
        this.animLlSubTop = (LinearLayout) bindings[9];
        this.assAudioBtn = (AudioRecorderButton) bindings[17];
        this.assClose = (ImageView) bindings[2];
        this.assContentRl = (RelativeLayout) bindings[13];
        this.assHotRv = (RecyclerView) bindings[16];
        this.assOpenFl = (FrameLayout) bindings[3];
        this.assOpenHiIcon = (GifImageView) bindings[1];
        this.assRv = (RecyclerView) bindings[14];
        this.assStateTxt = (TextView) bindings[18];
        this.assTxtEnd1 = (TextView) bindings[5];
        this.assTxtEnd2 = (TextView) bindings[7];
        this.assTxtEnd3 = (TextView) bindings[12];
        this.assViewBg = (View) bindings[11];
        this.rootView = (FrameLayout) bindings[0];
        // Clears the layout tag that bind checked before calling this constructor, once the root
        // has been read from slot 0.
        this.rootView.setTag(null);
        this.rlBottom = (RelativeLayout) bindings[15];
        // Attaches this binding to the root view after every field is filled, then invalidateAll
        // schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Sets the flag under the lock before asking for a rebind, so the rebind that runs finds
        // work pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
                // Reports success for any variable id and value, though nothing is stored and no
                // view changes.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no watched fields, so no change notice can mark bindings
        // dirty.
        return false;
    }

    

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swaps the flag to 0 under the lock; with no expressions to apply, running bindings
            // only makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAssistantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and passes through to the overload that lets DataBindingUtil
        // inflate and bind the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAssistantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAssistantLayoutBinding)DataBindingUtil.<ActivityAssistantLayoutBinding>inflate(inflater, R.layout.activity_assistant_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAssistantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAssistantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attach, then hands the view to bind, so the
        // tag check also guards this path.
        return bind(inflater.inflate(R.layout.activity_assistant_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAssistantLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAssistantLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; a null tag or one from another layout fails and
        // throws with the tag it found.
        if (!"layout/activity_assistant_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAssistantLayoutBinding(bindingComponent, view);
    }
}
