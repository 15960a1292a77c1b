/*
 * Holds the string codes IndexRecommendAdapter matches against a bean's component type. Each code
 * selects one recommend item class there.
 */
package com.dradera.gaiyou.ui.index.adapter;

/**
 * Component type codes of recommend fields ({@code CommonBean.fieldComponentType}).
 */
public class RecommendType {
    public static final String ONE = "2001";

    public static final String TWO = "2002";

    public static final String THREE = "2003";

    public static final String LEFT_ONE_RIGHT_TWO = "2004";

    public static final String ONEROW_TO_SMALL = "2005";

    public static final String ONE_ROW_HEIGHT_FOLD = "2006";

    public static final String TWO_ITEM_BANNER = "2007";

    public static final String THREE_ITEM_BANNER = "2008";
}
