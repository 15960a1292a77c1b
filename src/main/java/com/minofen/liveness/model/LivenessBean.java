// The liveness SDK's result (com.minofen.liveness.model), handed back under "key_bean":
// f = result state (ZALivenessSDK.e success, ZALivenessSDK.k failed), g = message,
// h = Base64 JPEG of the face.
package com.minofen.liveness.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LivenessBean implements Parcelable {
    public int f;
    public String g;
    public String h;

    public LivenessBean() {
    }

    public LivenessBean(int state, String message, String imageBase64) {
        this.f = state;
        this.g = message;
        this.h = imageBase64;
    }

    protected LivenessBean(Parcel in) {
        f = in.readInt();
        g = in.readString();
        h = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(f);
        dest.writeString(g);
        dest.writeString(h);
    }

    @Override
    public int describeContents() {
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
