/*
 * Holds a list of configuration entries. Each entry has a component type, display text, image and
 * link fields, and a list of detail items with the same fields except componentType.
 */
package com.dradera.gaiyou.model;

import java.util.List;

public class UserConfigBean {

    public List<ConfigList> configList;

    public class ConfigList {
        public String componentType;
        public String elementContent;
        public String imageLink;
        public String mainTitle;
        public String subTitle;
        public String titleLink;
        public String titleLinkType;
        public String elementNumber;
        /**
         * Child items of this entry; null until assigned.
         */
        public List<ConfigDetailContentDTOList> configDetailContentDTOList;

    }

    public class ConfigDetailContentDTOList {
        public String elementContent;
        public String imageLink;
        public String mainTitle;
        public String subTitle;
        public String titleLink;
        public String titleLinkType;
        public String elementNumber;


    }
}
