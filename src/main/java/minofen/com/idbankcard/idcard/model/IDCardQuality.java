/*
 * Holds ID card capture quality values: three floats that default to 0.5 and two flags that
 * default to false, with getters, setters and Parcelable support so an instance can be passed
 * between Android components. writeToParcel and the Parcel constructor must list the fields in the
 * same order, three floats then two bytes, or values are read into the wrong fields.
 */
package minofen.com.idbankcard.idcard.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 身份证质量
 */
public class IDCardQuality implements Parcelable {

    /**
     * These defaults apply only through the no-argument constructor; the Parcel constructor
     * overwrites all five fields.
     */
    private float isIDCard = 0.5f;//是否是身份证
    private float inBound = 0.5f;//是否边框在框内
    private float clear = 0.5f;//是否清晰
    private boolean isIgnoreHighlight = false;//是否忽略高光
    private boolean isIgnoreShadow = false;//是否忽略阴影

    public IDCardQuality() {

    }

    public float getIsIDCard() {
        return isIDCard;
    }

    public void setIsIDCard(float isIDCard) {
        this.isIDCard = isIDCard;
    }

    public float getInBound() {
        return inBound;
    }

    public void setInBound(float inBound) {
        this.inBound = inBound;
    }

    public float getClear() {
        return clear;
    }

    public void setClear(float clear) {
        this.clear = clear;
    }

    public boolean isIgnoreHighlight() {
        return isIgnoreHighlight;
    }

    public void setIgnoreHighlight(boolean ignoreHighlight) {
        isIgnoreHighlight = ignoreHighlight;
    }

    public boolean isIgnoreShadow() {
        return isIgnoreShadow;
    }

    public void setIgnoreShadow(boolean ignoreShadow) {
        isIgnoreShadow = ignoreShadow;
    }

    protected IDCardQuality(Parcel in) {
        isIDCard = in.readFloat();
        inBound = in.readFloat();
        clear = in.readFloat();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        isIgnoreHighlight = in.readByte() != 0;
        isIgnoreShadow = in.readByte() != 0;
    }

    @Override
    public String toString() {
        return "IDCardQuality {" +
                "isIDCard = " + isIDCard +
                ",inBound = " + inBound +
                ",clear =" + clear +
                ",isIgnoreHighlight = " + isIgnoreHighlight +
                ",isIgnoreShadow =" + isIgnoreShadow +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(isIDCard);
        dest.writeFloat(inBound);
        dest.writeFloat(clear);
        dest.writeByte((byte) (isIgnoreHighlight ? 1 : 0));
        dest.writeByte((byte) (isIgnoreShadow ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays from a Parcel; it delegates
     * to the protected constructor.
     */
    public static final Creator<IDCardQuality> CREATOR = new Creator<IDCardQuality>() {
        @Override
        public IDCardQuality createFromParcel(Parcel in) {
            return new IDCardQuality(in);
        }

        @Override
        public IDCardQuality[] newArray(int size) {
            return new IDCardQuality[size];
        }
    };
}
