package com.getui.gs;

/**
 * 管理资源Id，便于使用
 */
public final class R {

    public static final class id{
        public static final  int title =2131297307;
        public static final  int name =2131297024;
        public static final  int iv_page1 =2131296839;
        public static final  int iv_page2 =2131296840;
        public static final  int btn_save =2131296399;
        public static final  int back =2131296342;
        public static final  int  et_markname =2131296562;
    }

    public static final class layout{
        public static final  int geshu_activity_page =2131493073;
    }
}
