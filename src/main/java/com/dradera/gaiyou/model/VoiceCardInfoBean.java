package com.dradera.gaiyou.model;

import java.util.List;

public class VoiceCardInfoBean {

    /**
     * cardName : card name
     * cardType : card type
     * cardValue : value
     * elementContent : ELEMENT_CONTENT_CLASSIC
     * pictureUrl : picture url
     */

    public List<VoiceCardInfoItem> list;

    /**
     * Non-static inner class; every field is a String, and cardValue is kept as text.
     */
    public class VoiceCardInfoItem {
        public String cardName;
        public String cardType;
        public String cardValue;
        public String elementContent;
        public String pictureUrl;
    }

}
