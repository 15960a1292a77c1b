/*
 * Models one page of messages: page and size counters plus a list of MessageBeanItem records. Each
 * item implements Parcelable, so it can travel through Android Parcels. The Parcel constructor and
 * writeToParcel handle the same fifteen fields in the same order. CREATOR rebuilds items by
 * calling that constructor.
 */
package com.dradera.gaiyou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageBean {

    public int    totalPage;
    public int    currentPage;       //当前页码
    public int    totalSize;
    public List<MessageBeanItem> messageDtos;


    /**
     * Static nested, so items exist independently of any MessageBean page object.
     */
    public static class MessageBeanItem implements Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them: content, then the int
         * recordId, then thirteen strings. Adding or moving a field means changing both methods
         * together, or every later field is read from the wrong position.
         */
        protected MessageBeanItem(Parcel in) {
            this.content = in.readString();
            this.recordId = in.readInt();
            this.title = in.readString();
            this.picUrl = in.readString();
            this.contentUrl = in.readString();
            this.msgShowType = in.readString();
            this.account = in.readString();
            this.isRead = in.readString();
            this.sendTime = in.readString();
            this.outTradeNo = in.readString();
            this.label = in.readString();
            this.status = in.readString();
            this.labelCode = in.readString();
            this.messageType = in.readString();
            this.businessType = in.readString();
        }

        /**
         * The write order here is the contract the Parcel constructor reads back. Flags such as
         * isRead and status are carried as strings, not converted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeInt(this.recordId);
            dest.writeString(this.title);
            dest.writeString(this.picUrl);
            dest.writeString(this.contentUrl);
            dest.writeString(this.msgShowType);
            dest.writeString(this.account);
            dest.writeString(this.isRead);
            dest.writeString(this.sendTime);
            dest.writeString(this.outTradeNo);
            dest.writeString(this.label);
            dest.writeString(this.status);
            dest.writeString(this.labelCode);
            dest.writeString(this.messageType);
            dest.writeString(this.businessType);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR field to unparcel the type. createFromParcel
         * delegates to the Parcel constructor, and newArray returns a typed array whose slots are
         * all null.
         */
        public static final Creator<MessageBeanItem> CREATOR = new Creator<MessageBeanItem>() {
            @Override
            public MessageBeanItem createFromParcel(Parcel source) {
                return new MessageBeanItem(source);
            }

            @Override
            public MessageBeanItem[] newArray(int size) {
                return new MessageBeanItem[size];
            }
        };

        public String content;
        /**
         * The only int field, so it alone goes through writeInt/readInt; the others use the string
         * calls.
         */
        public int    recordId;
        public String title;
        public String picUrl;
        public String contentUrl;
        public String msgShowType;
        public String account;
        public String isRead;
        public String sendTime;
        public String outTradeNo;
        public String label;
        public String status;
        public String labelCode;
        public String messageType;
        public String businessType;


    }
}
