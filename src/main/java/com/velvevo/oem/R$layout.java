/*
 * Maps each layout name to the fixed int ID the Android resource system uses to find that layout's
 * XML; the class holds only public static final int fields. Each ID has the form 0xPPTTEEEE: 0x7f
 * marks the app's own package, type byte 03 is shared by every field here, and the low 16 bits are
 * an entry index. Entries run in name order from index 0x0000 to 0x013b without gaps. A caller
 * passes a constant to Android calls such as setContentView or LayoutInflater.inflate, which look
 * it up in the app's packaged resource table, so each number must match that table.
 */
package com.velvevo.oem;

/**
 * A layout is defined in an XML file and describes the structure of the UI of an
 * activity, a fragment or a container view for custom views.
 */
public final class R$layout {
    /**
     * Entry index 0x0000 gives the lowest layout ID, 0x7f030000; no field here is 0, the value
     * Android uses for no resource. Each field is a compile-time constant, so Java copies its
     * number into every class that reads it, and a changed value reaches a reader only after that
     * reader is compiled again.
     */
    public static final int activity_actiontraining=0x7f030000;
    /**
     * Each field adds exactly one to the value before it, here 0x7f030001, and that step holds
     * down to the last field, so no two layouts share an ID.
     */
    public static final int activity_add_contact=0x7f030001;
    public static final int activity_anzhuang=0x7f030002;
    public static final int activity_athletics_share=0x7f030003;
    public static final int activity_baidumap=0x7f030004;
    public static final int activity_bindingdevice=0x7f030005;
    public static final int activity_black_list=0x7f030006;
    public static final int activity_bottom_popu=0x7f030007;
    public static final int activity_changci_history_records=0x7f030008;
    public static final int activity_changci_report=0x7f030009;
    public static final int activity_changci_share=0x7f03000a;
    public static final int activity_changci_virtrual_share=0x7f03000b;
    public static final int activity_chat=0x7f03000c;
    public static final int activity_checkphoto=0x7f03000d;
    public static final int activity_choosevideoactivity=0x7f03000e;
    public static final int activity_curve=0x7f03000f;
    public static final int activity_diagnose=0x7f030010;
    public static final int activity_edit=0x7f030011;
    public static final int activity_exchange_detail=0x7f030012;
    public static final int activity_exchange_record=0x7f030013;
    public static final int activity_first_exchange=0x7f030014;
    public static final int activity_friendslist=0x7f030015;
    public static final int activity_group_blacklist=0x7f030016;
    public static final int activity_group_details=0x7f030017;
    public static final int activity_group_pick_contacts=0x7f030018;
    public static final int activity_group_simle_details=0x7f030019;
    public static final int activity_help=0x7f03001a;
    public static final int activity_huanxin_main=0x7f03001b;
    public static final int activity_huipai_details=0x7f03001c;
    public static final int activity_image_bucket_choose=0x7f03001d;
    public static final int activity_image_choose=0x7f03001e;
    public static final int activity_kuyouquanrec=0x7f03001f;
    public static final int activity_login=0x7f030020;
    public static final int activity_login_huanxin=0x7f030021;
    /**
     * Entry 0x22 is decimal 34, this field's offset from activity_actiontraining at index 0, so it
     * is the 35th layout. Passed to Activity.setContentView, the ID is resolved against the
     * packaged resource table and the layout becomes the activity's view tree; an ID the table
     * lacks makes Android throw Resources.NotFoundException.
     */
    public static final int activity_main=0x7f030022;
    public static final int activity_main_vedio=0x7f030023;
    public static final int activity_message=0x7f030024;
    public static final int activity_moment=0x7f030025;
    public static final int activity_new_friends_msg=0x7f030026;
    public static final int activity_new_group=0x7f030027;
    public static final int activity_newfriend=0x7f030028;
    public static final int activity_null=0x7f030029;
    public static final int activity_offline_push=0x7f03002a;
    public static final int activity_personal=0x7f03002b;
    public static final int activity_personalsdata=0x7f03002c;
    public static final int activity_personmain=0x7f03002d;
    public static final int activity_photo_seletor=0x7f03002e;
    public static final int activity_pick_contact_no_checkbox=0x7f03002f;
    public static final int activity_post=0x7f030030;
    public static final int activity_praise_detail=0x7f030031;
    public static final int activity_public_groups=0x7f030032;
    public static final int activity_public_groups_search=0x7f030033;
    public static final int activity_realtime=0x7f030034;
    public static final int activity_recommenttopweb=0x7f030035;
    public static final int activity_register=0x7f030036;
    public static final int activity_rule_explain=0x7f030037;
    public static final int activity_rumen=0x7f030038;
    public static final int activity_setting=0x7f030039;
    public static final int activity_setting_signature=0x7f03003a;
    public static final int activity_settinggoal=0x7f03003b;
    public static final int activity_shareheath=0x7f03003c;
    public static final int activity_sharemotioncheck=0x7f03003d;
    public static final int activity_sharerange=0x7f03003e;
    public static final int activity_show_big_image=0x7f03003f;
    public static final int activity_show_file=0x7f030040;
    public static final int activity_sign=0x7f030041;
    public static final int activity_splash=0x7f030042;
    public static final int activity_sportguide=0x7f030043;
    public static final int activity_sportplan=0x7f030044;
    public static final int activity_startentry=0x7f030045;
    public static final int activity_swingweight=0x7f030046;
    public static final int activity_theme=0x7f030047;
    public static final int activity_topic=0x7f030048;
    public static final int activity_topicdetail=0x7f030049;
    public static final int activity_updatedevice=0x7f03004a;
    public static final int activity_versioncheck=0x7f03004b;
    public static final int activity_video_call=0x7f03004c;
    public static final int activity_voice_call=0x7f03004d;
    /**
     * The menu class also has a field named activity_waterfall, holding 0x7f0b0000; the two never
     * collide because the type byte differs, 03 for layouts against 0b for menus, so IDs stay
     * unique across types even when names repeat.
     */
    public static final int activity_waterfall=0x7f03004e;
    public static final int activity_web=0x7f03004f;
    public static final int activity_wxtest=0x7f030050;
    public static final int activity_xunlian=0x7f030051;
    public static final int activity_zoom=0x7f030052;
    /**
     * Order is by name, not by prefix group: after activity_zoom at 0x52 comes ad_top_item at
     * 0x53, since "ac" sorts before "ad". With names sorted and indices gapless, a new name placed
     * between two others pushes every later index up by one, so later values shift together rather
     * than one at a time.
     */
    public static final int ad_top_item=0x7f030053;
    public static final int alarm_alert=0x7f030054;
    public static final int alert_dialog=0x7f030055;
    public static final int athletic_lv_head=0x7f030056;
    public static final int bz_one=0x7f030057;
    /**
     * Sorting compares characters, not meanings: bz_three at 0x58 falls between bz_one at 0x57 and
     * bz_two at 0x59 because 'h' precedes 'w'.
     */
    public static final int bz_three=0x7f030058;
    public static final int bz_two=0x7f030059;
    public static final int cache_activity_vedio=0x7f03005a;
    public static final int cached_item_vedio=0x7f03005b;
    public static final int caching_activity_vedio=0x7f03005c;
    public static final int chat_neterror_item=0x7f03005d;
    public static final int checkhead=0x7f03005e;
    public static final int choose_griditem=0x7f03005f;
    public static final int city_holo_layout=0x7f030060;
    public static final int commom_back_btn=0x7f030061;
    public static final int context_menu_for_image=0x7f030062;
    public static final int context_menu_for_location=0x7f030063;
    public static final int context_menu_for_text=0x7f030064;
    public static final int context_menu_for_video=0x7f030065;
    public static final int context_menu_for_voice=0x7f030066;
    public static final int custom_marker_view=0x7f030067;
    public static final int custom_tab=0x7f030068;
    /**
     * date (0x69) and fragment_date (0x8c) are separate entries with separate IDs; within one type
     * each name maps to exactly one index, and Java rejects two fields with the same name in one
     * class.
     */
    public static final int date=0x7f030069;
    public static final int dialog_ball_age=0x7f03006a;
    public static final int dialog_delete_changci=0x7f03006b;
    public static final int dialog_delete_conversation=0x7f03006c;
    public static final int dialog_exchange=0x7f03006d;
    public static final int dialog_exchange_succeed=0x7f03006e;
    public static final int dialog_reminder=0x7f03006f;
    public static final int dialog_roll_selector=0x7f030070;
    public static final int dialog_select_address=0x7f030071;
    public static final int dialog_set_head=0x7f030072;
    public static final int downloading_item_vedio=0x7f030073;
    public static final int exchange=0x7f030074;
    public static final int expression_gridview=0x7f030075;
    /**
     * All frag_ names (0x76 to 0x83) come before all fragment_ names (0x84 to 0x90) because the
     * first differing characters are '_' and 'm', and '_' (0x5f) sorts below 'm' (0x6d).
     */
    public static final int frag_achieve=0x7f030076;
    public static final int frag_actrual=0x7f030077;
    public static final int frag_attention=0x7f030078;
    public static final int frag_award=0x7f030079;
    public static final int frag_checkmotion=0x7f03007a;
    public static final int frag_health=0x7f03007b;
    public static final int frag_personal=0x7f03007c;
    /**
     * A name that extends another by a suffix follows it directly: frag_personal is 0x7c and
     * frag_personal1 is 0x7d.
     */
    public static final int frag_personal1=0x7f03007d;
    public static final int frag_recommend=0x7f03007e;
    public static final int frag_sportanalysis=0x7f03007f;
    public static final int frag_sportmain=0x7f030080;
    public static final int frag_training=0x7f030081;
    public static final int frag_training_farley=0x7f030082;
    public static final int frag_trends=0x7f030083;
    public static final int fragment_athletics=0x7f030084;
    public static final int fragment_award=0x7f030085;
    public static final int fragment_award_achieve_sweat=0x7f030086;
    public static final int fragment_award_exchange_sweat=0x7f030087;
    public static final int fragment_chatroom=0x7f030088;
    public static final int fragment_contact_list=0x7f030089;
    public static final int fragment_conversation_history=0x7f03008a;
    public static final int fragment_conversation_settings=0x7f03008b;
    public static final int fragment_date=0x7f03008c;
    public static final int fragment_emojicon=0x7f03008d;
    public static final int fragment_groups=0x7f03008e;
    public static final int fragment_robots=0x7f03008f;
    public static final int fragment_time=0x7f030090;
    /**
     * grid (0x91), gridview (0x92) and gridview_item (0x93) show that a name which is a prefix of
     * another sorts first, with each longer name taking the next index.
     */
    public static final int grid=0x7f030091;
    public static final int gridview=0x7f030092;
    public static final int gridview_item=0x7f030093;
    public static final int guanji=0x7f030094;
    public static final int header_titlebar=0x7f030095;
    public static final int healthaddvice=0x7f030096;
    public static final int horizontal_list_item=0x7f030097;
    public static final int icon_horizontal_list_item=0x7f030098;
    public static final int image_detail_pager=0x7f030099;
    public static final int image_grid_fragment=0x7f03009a;
    public static final int infos_list=0x7f03009b;
    public static final int item_achieve_lv=0x7f03009c;
    public static final int item_achieve_lv_foot=0x7f03009d;
    public static final int item_award_listview=0x7f03009e;
    public static final int item_bucket_list=0x7f03009f;
    public static final int item_changci=0x7f0300a0;
    public static final int item_exchange_record=0x7f0300a1;
    public static final int item_image=0x7f0300a2;
    public static final int item_image_list=0x7f0300a3;
    public static final int item_lv_athletic=0x7f0300a4;
    public static final int item_publish=0x7f0300a5;
    public static final int item_rule_explain=0x7f0300a6;
    public static final int item_rule_explain_head=0x7f0300a7;
    public static final int item_setting=0x7f0300a8;
    public static final int item_sporttype_list=0x7f0300a9;
    public static final int item_topic_detail=0x7f0300aa;
    public static final int kaiji=0x7f0300ab;
    public static final int kuyouquan=0x7f0300ac;
    public static final int kuyouquan_item=0x7f0300ad;
    /**
     * Two-digit suffixes keep number order and character order aligned: report01 is 0xae and
     * report02 is 0xaf. Character order alone would put a suffix 10 ahead of 2, since '1' sorts
     * before '2'.
     */
    public static final int layout_changci_report01=0x7f0300ae;
    public static final int layout_changci_report02=0x7f0300af;
    public static final int layout_chart=0x7f0300b0;
    public static final int layout_test=0x7f0300b1;
    public static final int layout_zhishu=0x7f0300b2;
    public static final int leiji_item1=0x7f0300b3;
    public static final int leiji_item2=0x7f0300b4;
    public static final int leiji_item3=0x7f0300b5;
    public static final int lianjie=0x7f0300b6;
    public static final int list_friends=0x7f0300b7;
    public static final int list_header=0x7f0300b8;
    public static final int list_item_linechart=0x7f0300b9;
    public static final int list_item_pinglun=0x7f0300ba;
    public static final int list_message=0x7f0300bb;
    public static final int list_moment=0x7f0300bc;
    public static final int list_news=0x7f0300bd;
    public static final int list_range=0x7f0300be;
    public static final int list_response=0x7f0300bf;
    public static final int list_sportguide=0x7f0300c0;
    public static final int list_topic=0x7f0300c1;
    public static final int list_trail=0x7f0300c2;
    public static final int list_tv=0x7f0300c3;
    /**
     * listview_footer_view (0xc4) follows list_tv (0xc3) rather than sitting among the list_
     * names, because comparing "list_" with "listv" puts '_' (0x5f) ahead of 'v'.
     */
    public static final int listview_footer_view=0x7f0300c4;
    public static final int listview_item=0x7f0300c5;
    public static final int logout_actionsheet=0x7f0300c6;
    public static final int lvhead=0x7f0300c7;
    public static final int main_botton_tab=0x7f0300c8;
    public static final int main_init_view=0x7f0300c9;
    public static final int news=0x7f0300ca;
    public static final int notify=0x7f0300cb;
    public static final int obtain=0x7f0300cc;
    public static final int pager_trail=0x7f0300cd;
    public static final int personalhead=0x7f0300ce;
    public static final int personalhead1=0x7f0300cf;
    public static final int personalhead2=0x7f0300d0;
    /**
     * Index 0xd1 is decimal 209, exactly this field's offset from the first field, so a field's
     * place in the list and its low 16 bits can each be read from the other.
     */
    public static final int popupwindow_calendar=0x7f0300d1;
    public static final int popupwindow_changci_help=0x7f0300d2;
    public static final int popupwindow_changci_zhishu=0x7f0300d3;
    public static final int popupwindow_device=0x7f0300d4;
    public static final int popupwindow_dialog=0x7f0300d5;
    public static final int popupwindow_feedback=0x7f0300d6;
    public static final int popupwindow_guide=0x7f0300d7;
    public static final int popupwindow_healthsetting=0x7f0300d8;
    public static final int popupwindow_linknrefresh=0x7f0300d9;
    public static final int popupwindow_login=0x7f0300da;
    public static final int popupwindow_mydevice=0x7f0300db;
    public static final int popupwindow_share=0x7f0300dc;
    public static final int popupwindow_sportwarmming=0x7f0300dd;
    public static final int popupwindow_traillist=0x7f0300de;
    public static final int popupwindow_updatedevice=0x7f0300df;
    public static final int popupwindow_wait=0x7f0300e0;
    public static final int popupwindow_warmming=0x7f0300e1;
    /**
     * LayoutInflater.inflate(id, parent, false) builds the view tree for an ID like this one and
     * uses the parent only for layout parameters, leaving the caller to attach the result; list
     * rows, headers and footers need that form, since an AdapterView rejects views added to it
     * directly.
     */
    public static final int pull_to_refresh_footer=0x7f0300e2;
    public static final int quanzi_fragment=0x7f0300e3;
    public static final int race=0x7f0300e4;
    public static final int recorder_activity=0x7f0300e5;
    public static final int refresh_listview_header=0x7f0300e6;
    public static final int refresh_top_item=0x7f0300e7;
    public static final int row_add_group=0x7f0300e8;
    public static final int row_chat_history=0x7f0300e9;
    public static final int row_contact=0x7f0300ea;
    public static final int row_contact_with_checkbox=0x7f0300eb;
    public static final int row_expression=0x7f0300ec;
    public static final int row_group=0x7f0300ed;
    public static final int row_invite_msg=0x7f0300ee;
    public static final int row_received_file=0x7f0300ef;
    public static final int row_received_location=0x7f0300f0;
    public static final int row_received_menu=0x7f0300f1;
    public static final int row_received_message=0x7f0300f2;
    public static final int row_received_picture=0x7f0300f3;
    public static final int row_received_video=0x7f0300f4;
    public static final int row_received_video_call=0x7f0300f5;
    public static final int row_received_voice=0x7f0300f6;
    public static final int row_received_voice_call=0x7f0300f7;
    /**
     * row_robots at 0xf8 splits the row_received_ run (0xef to 0xf7) from the row_sent_ run (0xf9
     * to 0x100), since "ro" sorts after "re" and before "se".
     */
    public static final int row_robots=0x7f0300f8;
    public static final int row_sent_file=0x7f0300f9;
    public static final int row_sent_location=0x7f0300fa;
    public static final int row_sent_message=0x7f0300fb;
    public static final int row_sent_picture=0x7f0300fc;
    public static final int row_sent_video=0x7f0300fd;
    public static final int row_sent_video_call=0x7f0300fe;
    public static final int row_sent_voice=0x7f0300ff;
    /**
     * Index 0x100 is decimal 256; the count carries from 0x7f0300ff to 0x7f030100 and leaves the
     * type byte 03 untouched, as the 16-bit index allows up to 0xffff, far above the 0x13b reached
     * here.
     */
    public static final int row_sent_voice_call=0x7f030100;
    public static final int search_bar=0x7f030101;
    public static final int search_bar_with_padding=0x7f030102;
    public static final int second_vedio=0x7f030103;
    public static final int setting=0x7f030104;
    public static final int sharedialog=0x7f030105;
    public static final int sharedialog2=0x7f030106;
    public static final int sharehead=0x7f030107;
    public static final int shareradiobutton=0x7f030108;
    public static final int showvideo_activity=0x7f030109;
    public static final int skyblue_editpage=0x7f03010a;
    public static final int skyblue_editpage_at_layout=0x7f03010b;
    public static final int skyblue_editpage_inc_image_layout=0x7f03010c;
    public static final int skyblue_share_actionbar=0x7f03010d;
    public static final int skyblue_share_platform_list=0x7f03010e;
    public static final int skyblue_share_platform_list_item=0x7f03010f;
    public static final int slide_date_time_picker=0x7f030110;
    /**
     * Names sharing the smssdk_ prefix form one block, 0x111 to 0x11c, only because they sort
     * together; the prefix has no other effect on the number.
     */
    public static final int smssdk_back_verify_dialog=0x7f030111;
    public static final int smssdk_contact_detail_page=0x7f030112;
    public static final int smssdk_contact_list_page=0x7f030113;
    public static final int smssdk_contacts_listview_item=0x7f030114;
    public static final int smssdk_country_list_page=0x7f030115;
    public static final int smssdk_input_identify_num_page=0x7f030116;
    public static final int smssdk_listview_title_layout=0x7f030117;
    public static final int smssdk_progress_dialog=0x7f030118;
    public static final int smssdk_regist_page=0x7f030119;
    public static final int smssdk_search_title_layout=0x7f03011a;
    public static final int smssdk_send_msg_dialog=0x7f03011b;
    public static final int smssdk_title_layout=0x7f03011c;
    public static final int sporthead=0x7f03011d;
    public static final int tb_munion_aditem=0x7f03011e;
    public static final int tb_munion_adview=0x7f03011f;
    public static final int temp=0x7f030120;
    public static final int toast=0x7f030121;
    public static final int tongbu=0x7f030122;
    public static final int trainning_page_linechart=0x7f030123;
    public static final int umeng_common_download_notification=0x7f030124;
    public static final int umeng_update_dialog=0x7f030125;
    public static final int vedie_item=0x7f030126;
    public static final int vedio_item_remen=0x7f030127;
    public static final int vediocenter_item=0x7f030128;
    public static final int viewpager_athletic=0x7f030129;
    /**
     * xlistview_footer (0x12a) precedes xlistview_header (0x12b) only because 'f' sorts before
     * 'h'; pairing by meaning plays no part in the numbers.
     */
    public static final int xlistview_footer=0x7f03012a;
    public static final int xlistview_header=0x7f03012b;
    public static final int yebiao_layout=0x7f03012c;
    /**
     * This opens the last large prefix block, 0x12d to 0x139, thirteen yp_ entries that all sort
     * between yebiao_layout and zan_list_item.
     */
    public static final int yp_detail_bottom_play_control=0x7f03012d;
    public static final int yp_detail_loading_info_page=0x7f03012e;
    public static final int yp_detail_play_end_page=0x7f03012f;
    public static final int yp_detail_play_loading=0x7f030130;
    public static final int yp_detail_play_title=0x7f030131;
    public static final int yp_detail_retry=0x7f030132;
    public static final int yp_player_ad_youku=0x7f030133;
    public static final int yp_player_container=0x7f030134;
    public static final int yp_player_view=0x7f030135;
    public static final int yp_playerview_plugin_detail_play_interact=0x7f030136;
    public static final int yp_plugin_detail_play_interact=0x7f030137;
    public static final int yp_tudou_encrypt_dialog=0x7f030138;
    public static final int yp_youku_dialog_password_interact=0x7f030139;
    public static final int zan_list_item=0x7f03013a;
    /**
     * Last entry: index 0x13b, decimal 315, so counting from index 0 the class holds 316 layout
     * IDs, one per field, and the first index past the block is 0x13c.
     */
    public static final int zhuangtai=0x7f03013b;
}
