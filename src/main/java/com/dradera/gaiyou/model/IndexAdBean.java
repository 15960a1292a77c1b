/*
 * Ad list; each item carries landing and image URLs, tracker URL arrays, a target type and boxed
 * size fields that can be null.
 */
package com.dradera.gaiyou.model;

import java.util.List;

public class IndexAdBean {
    public List<AdItemBean> dataList;

    public class AdItemBean {
        public String landing_url;
        public String image_url;
        public String[] imptracker_url;
        public String[] clicktracker_url;
        public Integer target_type;
        public Integer width;
        public Integer height;
    }
}
