// The liveness SDK's result (com.minofen.liveness.model), handed back under "key_bean":
// resultState is ZALivenessSDK.STATE_SUCCESS or STATE_FAILED, imageBase64 the Base64 JPEG of the
// face.
package com.minofen.liveness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable so it can travel as an intent extra from LivenessActivity back to the caller's
 * onActivityResult.
 */
public class LivenessBean implements Parcelable {
    public int resultState;
    public String message;
    public String imageBase64;

    /**
     * Leaves resultState 0, which matches neither STATE_SUCCESS nor STATE_FAILED.
     */
    public LivenessBean() {
    }

    public LivenessBean(int state, String message, String imageBase64) {
        this.resultState = state;
        this.message = message;
        this.imageBase64 = imageBase64;
    }

    /**
     * Reads in the exact order writeToParcel writes: int, then message, then image; changing one
     * order without the other scrambles the fields.
     */
    protected LivenessBean(Parcel in) {
        resultState = in.readInt();
        message = in.readString();
        imageBase64 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultState);
        dest.writeString(message);
        dest.writeString(imageBase64);
    }

    @Override
    public int describeContents() {
        // No file descriptors among the fields, so no special content flags.
        return 0;
    }

    public static final Creator<LivenessBean> CREATOR = new Creator<LivenessBean>() {
        @Override
        public LivenessBean createFromParcel(Parcel in) {
            return new LivenessBean(in);
        }

        @Override
        public LivenessBean[] newArray(int size) {
            return new LivenessBean[size];
        }
    };
}
