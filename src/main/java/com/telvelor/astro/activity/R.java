package com.telvelor.astro.activity;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int rotation=0x7f040002;
    }
    public static final class attr {
        public static final int animationDuration=0x7f010000;
        /**  滑动效果，无动画，线性动画 
         */
        public static final int linearFlying=0x7f010002;
        public static final int openedHandle=0x7f010003;
        public static final int position=0x7f010001;
        public static final int transitionDrawable=0x7f010005;
        public static final int transitionDrawableLength=0x7f010006;
        public static final int transitionTextColorDown=0x7f010008;
        public static final int transitionTextColorUp=0x7f010007;
        /**  当Panel收缩时显示的view 
         */
        public static final int closedHandle=0x7f010004;
    }
    public static final class drawable {
        public static final int baiyang_bg=0x7f020000;
        public static final int baiyang_draw=0x7f020001;
        public static final int baiyang_icon=0x7f020002;
        public static final int bg=0x7f020003;
        public static final int chunv_bg=0x7f020004;
        public static final int chunv_draw=0x7f020005;
        public static final int chunv_icon=0x7f020006;
        public static final int doudou=0x7f020007;
        public static final int email=0x7f020008;
        public static final int fenxiang_btn=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int icon1=0x7f02000b;
        public static final int jinniu_bg=0x7f02000c;
        public static final int jinniu_draw=0x7f02000d;
        public static final int jinniu_icon=0x7f02000e;
        public static final int juxie_bg=0x7f02000f;
        public static final int juxie_draw=0x7f020010;
        public static final int juxie_icon=0x7f020011;
        public static final int loading=0x7f020012;
        public static final int message=0x7f020013;
        public static final int mojie_bg=0x7f020014;
        public static final int mojie_draw=0x7f020015;
        public static final int mojie_icon=0x7f020016;
        public static final int other1=0x7f020017;
        public static final int qita_btn=0x7f020018;
        public static final int qq_icon=0x7f020019;
        public static final int sheshou_bg=0x7f02001a;
        public static final int sheshou_draw=0x7f02001b;
        public static final int sheshou_icon=0x7f02001c;
        public static final int shizi_bg=0x7f02001d;
        public static final int shizi_draw=0x7f02001e;
        public static final int shizi_icon=0x7f02001f;
        public static final int shuangyu_bg=0x7f020020;
        public static final int shuangyu_draw=0x7f020021;
        public static final int shuangyu_icon=0x7f020022;
        public static final int shuangzi_bg=0x7f020023;
        public static final int shuangzi_draw=0x7f020024;
        public static final int shuangzi_icon=0x7f020025;
        public static final int shuiping_bg=0x7f020026;
        public static final int shuiping_draw=0x7f020027;
        public static final int shuiping_icon=0x7f020028;
        public static final int sina=0x7f020029;
        public static final int star0=0x7f02002a;
        public static final int star1=0x7f02002b;
        public static final int star2=0x7f02002c;
        public static final int star3=0x7f02002d;
        public static final int star4=0x7f02002e;
        public static final int star5=0x7f02002f;
        public static final int tiancheng_bg=0x7f020030;
        public static final int tiancheng_draw=0x7f020031;
        public static final int tiancheng_icon=0x7f020032;
        public static final int tianxie_bg=0x7f020033;
        public static final int tianxie_draw=0x7f020034;
        public static final int tianxie_icon=0x7f020035;
    }
    public static final class id {
        public static final int astro=0x7f050014;
        public static final int astro_gridview=0x7f05001a;
        public static final int bottom=0x7f050001;
        public static final int button=0x7f050009;
        public static final int color=0x7f050012;
        public static final int container=0x7f050019;
        public static final int content=0x7f05000e;
        public static final int cover_img=0x7f050018;
        public static final int email=0x7f05001f;
        public static final int financing=0x7f050011;
        public static final int home_sc_bottom_rl=0x7f05000f;
        public static final int home_sc_fourth_rl=0x7f05000b;
        public static final int home_sc_second_rl=0x7f050008;
        public static final int home_sc_third_ll=0x7f05000a;
        public static final int home_sc_top_ll=0x7f050007;
        public static final int home_sliding_content=0x7f050006;
        public static final int left=0x7f050002;
        public static final int leftPanel1=0x7f05001b;
        /** 爱情
         */
        public static final int love=0x7f050010;
        public static final int more_img_button=0x7f050015;
        public static final int more_text_button=0x7f050016;
        public static final int number=0x7f050013;
        public static final int panelContent=0x7f050005;
        public static final int panelHandle=0x7f050004;
        public static final int phone=0x7f050020;
        public static final int qq=0x7f05001e;
        public static final int right=0x7f050003;
        public static final int share=0x7f05000d;
        public static final int sina=0x7f05001d;
        public static final int today=0x7f05000c;
        public static final int top=0x7f050000;
        public static final int web=0x7f050017;
        public static final int widget28=0x7f05001c;
    }
    public static final class layout {
        public static final int astro_detail=0x7f030000;
        public static final int astro_item=0x7f030001;
        public static final int authorize=0x7f030002;
        public static final int cover=0x7f030003;
        public static final int main=0x7f030004;
        public static final int splash=0x7f030005;
    }
    public static final class menu {
        public static final int share_menu=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int app_qq_key=0x7f060009;
        public static final int app_qq_secret=0x7f06000a;
        public static final int app_sina_consumer_key=0x7f060007;
        public static final int app_sina_consumer_secret=0x7f060008;
        public static final int email=0x7f060004;
        public static final int hello=0x7f060000;
        public static final int phone=0x7f060005;
        public static final int qq=0x7f060006;
        public static final int sina=0x7f060003;
        public static final int url=0x7f060002;
    }
    public static final class styleable {
        public static final int[] Panel = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int Panel_animationDuration=0;
        public static final int Panel_closedHandle=4;
        public static final int Panel_linearFlying=2;
        public static final int Panel_openedHandle=3;
        public static final int Panel_position=1;
        /** 有渐变效果的Button属性
         */
        public static final int[] SmoothButton = {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int SmoothButton_transitionDrawable=0;
        public static final int SmoothButton_transitionDrawableLength=1;
        public static final int SmoothButton_transitionTextColorDown=3;
        public static final int SmoothButton_transitionTextColorUp=2;
    };
}
