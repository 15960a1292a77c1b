/*
 * Mall category tabs; each entry carries its id, status, label text and sequence, all as strings.
 */
package com.dradera.gaiyou.model;

import java.util.List;

public class MallCategoryBean {

    /**
     * labelId
     * labelStatus
     * label
     * labelSeq
     */
    public List<MallCategory> columnConfigList;

    public static class MallCategory {
        public String labelId;
        public String labelStatus;
        public String label;
        public String labelSeq;
    }
}
