package com.zalvolia.chaos.slrclub;

public final class R {
    public static final class anim {
        public static final int tab_hide=0x7f040000;
        public static final int tab_show=0x7f040001;
    }
    public static final class array {
        public static final int main_item=0x7f060000;
        public static final int sub_item_community=0x7f060001;
        public static final int sub_item_forum=0x7f060002;
        public static final int sub_item_gallery=0x7f060003;
        public static final int sub_item_slrinfo=0x7f060004;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int adBg=0x7f080004;
        public static final int c0_0_0=0x7f080001;
        public static final int c100_100_100=0x7f080003;
        public static final int cf_f_f=0x7f080002;
        public static final int selectBg=0x7f080000;
    }
    public static final class drawable {
        public static final int btn_arrow_down2=0x7f020000;
        public static final int btn_change_bg=0x7f020001;
        public static final int btn_reload_trans=0x7f020002;
        public static final int desc_01=0x7f020003;
        public static final int desc_02=0x7f020004;
        public static final int esc_arrow_down=0x7f020005;
        public static final int esc_arrow_down2=0x7f020006;
        public static final int esc_arrow_down2_pressed=0x7f020007;
        public static final int esc_arrow_up=0x7f020008;
        public static final int esc_board=0x7f020009;
        public static final int esc_change_bg=0x7f02000a;
        public static final int esc_change_bg_pressed=0x7f02000b;
        public static final int esc_forward=0x7f02000c;
        public static final int esc_hide=0x7f02000d;
        public static final int esc_home=0x7f02000e;
        public static final int esc_icon_01=0x7f02000f;
        public static final int esc_icon_02=0x7f020010;
        public static final int esc_icon_03=0x7f020011;
        public static final int esc_icon_04=0x7f020012;
        public static final int esc_icon_05=0x7f020013;
        public static final int esc_icon_06=0x7f020014;
        public static final int esc_icon_07=0x7f020015;
        public static final int esc_icon_08=0x7f020016;
        public static final int esc_icon_09=0x7f020017;
        public static final int esc_icon_10=0x7f020018;
        public static final int esc_icon_11=0x7f020019;
        public static final int esc_icon_12=0x7f02001a;
        public static final int esc_icon_13=0x7f02001b;
        public static final int esc_icon_14=0x7f02001c;
        public static final int esc_icon_15=0x7f02001d;
        public static final int esc_icon_16=0x7f02001e;
        public static final int esc_icon_17=0x7f02001f;
        public static final int esc_icon_18=0x7f020020;
        public static final int esc_icon_19=0x7f020021;
        public static final int esc_icon_20=0x7f020022;
        public static final int esc_icon_21=0x7f020023;
        public static final int esc_icon_22=0x7f020024;
        public static final int esc_icon_23=0x7f020025;
        public static final int esc_icon_24=0x7f020026;
        public static final int esc_icon_25=0x7f020027;
        public static final int esc_icon_26=0x7f020028;
        public static final int esc_icon_27=0x7f020029;
        public static final int esc_icon_28=0x7f02002a;
        public static final int esc_icon_29=0x7f02002b;
        public static final int esc_icon_30=0x7f02002c;
        public static final int esc_icon_31=0x7f02002d;
        public static final int esc_icon_32=0x7f02002e;
        public static final int esc_icon_33=0x7f02002f;
        public static final int esc_icon_34=0x7f020030;
        public static final int esc_icon_35=0x7f020031;
        public static final int esc_icon_36=0x7f020032;
        public static final int esc_icon_37=0x7f020033;
        public static final int esc_icon_38=0x7f020034;
        public static final int esc_icon_39=0x7f020035;
        public static final int esc_icon_community=0x7f020036;
        public static final int esc_icon_forum=0x7f020037;
        public static final int esc_icon_gallery=0x7f020038;
        public static final int esc_icon_info=0x7f020039;
        public static final int esc_icon_memo=0x7f02003a;
        public static final int esc_icon_monitor=0x7f02003b;
        public static final int esc_icon_scrap=0x7f02003c;
        public static final int esc_init=0x7f02003d;
        public static final int esc_market=0x7f02003e;
        public static final int esc_new_browser=0x7f02003f;
        public static final int esc_original=0x7f020040;
        public static final int esc_pic=0x7f020041;
        public static final int esc_reload=0x7f020042;
        public static final int esc_reload_trans=0x7f020043;
        public static final int esc_reload_trans_pressed=0x7f020044;
        public static final int esc_show=0x7f020045;
        public static final int esc_stop=0x7f020046;
        public static final int esc_today=0x7f020047;
        public static final int group_item_arrow=0x7f020048;
        public static final int icon=0x7f020049;
        public static final int tab_select_bg=0x7f02004a;
    }
    public static final class id {
        public static final int icon_gridview_item_image=0x7f090000;
        public static final int main_admob=0x7f090001;
        public static final int main_hide=0x7f090009;
        public static final int main_progressbar=0x7f090002;
        public static final int main_reload=0x7f090005;
        public static final int main_show=0x7f090006;
        public static final int main_tab01=0x7f09000a;
        public static final int main_tab01_image=0x7f09000b;
        public static final int main_tab01_title=0x7f09000c;
        public static final int main_tab02=0x7f09000d;
        public static final int main_tab02_image=0x7f09000e;
        public static final int main_tab02_title=0x7f09000f;
        public static final int main_tab03=0x7f090010;
        public static final int main_tab03_image=0x7f090011;
        public static final int main_tab03_title=0x7f090012;
        public static final int main_tab04=0x7f090013;
        public static final int main_tab04_image=0x7f090014;
        public static final int main_tab04_title=0x7f090015;
        public static final int main_tab05=0x7f090016;
        public static final int main_tab05_image=0x7f090017;
        public static final int main_tab05_title=0x7f090018;
        public static final int main_tab06=0x7f090019;
        public static final int main_tab06_image=0x7f09001a;
        public static final int main_tab06_title=0x7f09001b;
        public static final int main_tab_all=0x7f090007;
        public static final int main_tab_area=0x7f090008;
        public static final int main_webview_area=0x7f090003;
        public static final int main_webview_sub_icons=0x7f090004;
        public static final int popup_regist_tab_icon=0x7f09001d;
        public static final int popup_regist_tab_title=0x7f09001e;
        public static final int popup_regist_tab_url=0x7f09001c;
        public static final int shortcut_child_subicon=0x7f090020;
        public static final int shortcut_child_text=0x7f09001f;
        public static final int shortcut_group_expandable_icon=0x7f090023;
        public static final int shortcut_group_icon=0x7f090021;
        public static final int shortcut_group_text=0x7f090022;
        public static final int shortcut_list=0x7f090024;
    }
    public static final class layout {
        public static final int icon_gridview_item=0x7f030000;
        public static final int main=0x7f030001;
        public static final int popup_regist_tab_url=0x7f030002;
        public static final int shortcut_child_item=0x7f030003;
        public static final int shortcut_group_item=0x7f030004;
        public static final int shortcut_list=0x7f030005;
    }
    public static final class string {
        public static final int adam_key=0x7f050003;
        public static final int admob_key=0x7f050002;
        public static final int app_name=0x7f050001;
        public static final int cannot_download=0x7f05000d;
        public static final int confirm_quit=0x7f05000e;
        public static final int download_picture=0x7f05000c;
        public static final int forward=0x7f050004;
        public static final int hello=0x7f050000;
        public static final int info=0x7f05000b;
        public static final int initialize=0x7f050007;
        public static final int new_browser=0x7f050008;
        public static final int original=0x7f050009;
        public static final int regist=0x7f05000a;
        public static final int reload=0x7f050006;
        public static final int stop=0x7f050005;
        public static final int title=0x7f05000f;
    }
    public static final class style {
        public static final int main_tab=0x7f070000;
        public static final int main_tab_image=0x7f070001;
        public static final int main_tab_title=0x7f070002;
    }
}
