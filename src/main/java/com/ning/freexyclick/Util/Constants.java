/*
 * Defines the shared catalogue of script actions: each ActionEnum constant ties together a group
 * number, a type key, a display name, two flags, a drawable id and a help text. The ACTION_*
 * strings further down are the type keys stored in those constants. getNameByType and
 * getActionEnumByType turn a stored key back into a display name or the full constant by scanning
 * values() in declaration order. The DOAUTO_TYPE_* and ZXING_TYPE_* values are separate codes with
 * no link to the enum. Every enum field has a public setter, so the constants carry mutable state
 * shared by the whole process.
 */
package com.ning.freexyclick.Util;

import com.ning.freexyclick.R;

public class Constants {

    /**
     * Integer codes for script run states. The six values are all different, so an equality test
     * or switch can tell them apart. Nothing in this class reads them.
     */
    public static final int DOAUTO_TYPE_START = 101;
    public static final int DOAUTO_TYPE_PAUSE = 102;
    public static final int DOAUTO_TYPE_RESUME = 103;
    public static final int DOAUTO_TYPE_STOP = 104;
    public static final int DOAUTO_TYPE_GOTO = 106;
    public static final int DOAUTO_TYPE_RUNNING = 107;

    /**
     * Each constant is a singleton that holds one action's metadata. values() returns them in the
     * order written here, and the two lookup methods below rely on that order.
     */
    public enum  ActionEnum {

        /**
         * Arguments follow the constructor order, not the field order: group, type key, display
         * name, isAs, isVip, drawable id, help text. For CLICK that gives group 1, key "a_click",
         * name 点击位置, isAs true, isVip false, icon click01, then the detail string. The ACTION_*
         * keys are declared further down, but they are constant strings, so their position after
         * the enum does not matter.
         */
        CLICK(1,ACTION_CLICK,"点击位置",true,false,R.drawable.click01
                ,"适用于：\n\n" +
                "1.模拟点击某个地方;\n" +
                "2.模拟长按某个地方;\n" +
                "3.同一个地方进行快速点击"),
        S_LEFT(1,ACTION_LEFT,"模拟左滑",true,false,R.drawable.a_left
                ,"适用于：\n\n可模拟向左边滑动屏幕"),
        S_RIGHT(1,ACTION_RIGHT,"模拟右滑",true,false,R.drawable.a_right
                ,"适用于：\n\n可模拟向右边滑动屏幕"),
        S_UP(1,ACTION_UP,"模拟上滑",true,false,R.drawable.a_up
                ,"适用于：\n\n可模拟向上滑动屏幕"),
        S_DOWN(1,ACTION_DOWN,"模拟下滑",true,false,R.drawable.a_down
                ,"适用于：\n\n可模拟向下滑动屏幕"),
        SWIPE(1,ACTION_SWIPE,"自由滑动",true,false,R.drawable.swipe_left
                ,"适用于：\n\n1.模拟左滑;\n2.模拟右滑;\n" +
                "3.模拟上滑;\n4.模拟下滑;\n5.自定义滑动起始点"),
        IMG(1,ACTION_IMG,"点击图片",true,false,R.drawable.click01
                ,"适用于：\n\n1.点击最相似目标图片\n;" +
                "2.依次点击所有满足阈值的目标图片\n;" +
                "2.\n;" +
                "2.\n;" +
                "2.\n"),
        TEXT_CLICK(1,ACTION_TEXT_CLICK,"点击文字",true,false,R.drawable.icon_text
                ,"适用于：\n\n点击目标文字所在区域"),
        TEXT_INPUT(1,ACTION_TEXT_INPUT,"输入文字",true,false,R.drawable.icon_text
                ,"适用于：\n\n在某个输入框自动输入文字"),
        BACK(1,ACTION_RES_BACK,"返回键",true,false,R.drawable.skey_back
                ,"适用于：\n\n返回上一步（后退））"),
        HOME(1,ACTION_RES_HOME,"Home键",true,false,R.drawable.skye_home
                ,"适用于：\n\n返回手机桌面"),
        RECENT(1,ACTION_RES_RECENT,"任务键",true,false,R.drawable.skey_task
                ,"适用于：\n\n打开手机任务栏列表"),
        /**
         * DELAY, SHORTCUT and Lock are the group 1 entries with isAs false. Every group 1 entry
         * above them passes true.
         */
        DELAY(1,ACTION_DELAY,"延时等待",false,false,R.drawable.random_time
                ,"适用于：\n\n脚本暂停一段时间，然后再执行下一个动作"),
        SHORTCUT(1,ACTION_SHORTCUT,"系统截图",false,false,R.drawable.icon_shortcut
                ,"适用于：\n\n自动进行系统截图，并保存到目录下"),
        Lock(1,ACTION_LOCK,"模拟锁屏",false,false,R.drawable.file_lock
                ,""),




        /**
         * Group 4 entries are listed together from here to OTHER_CALL, and each of them passes
         * false for both isAs and isVip.
         */
        SYSTEM_WIFI(4, ACTION_SYSTEM_WIFI,"WIFI",false,false,R.drawable.setting_wifi
                ,"可用于打开或关闭wifi"),
        SYSTEM_FLY(4,ACTION_SYSTEM_FLY,"飞行模式",false,false,R.drawable.setting_fly
                ,"打开飞行模式界面，点击飞行模式开关"),
        SYSTEM_NOTIC(4,ACTION_SYSTEM_NOTIC,"通知栏",false,false,R.drawable.key_notic
                ,"可用于展开或折叠通知栏"),
        SYSTEM_LIGHT(4,ACTION_SYSTEM_LIGHT,"手电筒",false,false,R.drawable.setting_led
                ,"可用于打开或关闭手电筒"),
        SYSTEM_BLUETOOTH(4,ACTION_SYSTEM_BLUETOOTH,"蓝牙",false,false,R.drawable.setting_blue
                ,"可用于打开或关闭手机蓝牙"),
        SYSTEM_NFC(4,ACTION_SYSTEM_NFC,"NFC",false,false,R.drawable.setting_nfc
                ,"打开NFC设置界面，点击开关"),
        SYSTEM_GPS(4,ACTION_SYSTEM_GPS,"GPS",false,false,R.drawable.setting_gps
                ,"打开GPS设置界面，点击开关"),
        SYSTEM_GPRS(4,ACTION_SYSTEM_GPRS,"流量",false,false,R.drawable.setting_gprs
                ,"打开网络设置界面，点击开关"),
        SYSTEM_VOLUME(4,ACTION_SYSTEM_VOLUME,"声音",false,false,R.drawable.set_volume
                ,"用于设置手机媒体声音大小0-100"),
        SYSTEM_SCREEN(4,ACTION_SYSTEM_SCREEN,"屏幕亮度",false,false,R.drawable.screen_ligth
                ,"用于设置屏幕亮度范围0-100"),
        GOTO_SETTING(4,ACTION_GOTO_SETTING,"系统设置",false,false,R.drawable.home_setting
                ,"用于打开手机系统设置界面"),
        GOTO_AS(4,ACTION_GOTO_AS,"无障碍设置",false,false,R.drawable.setting_as
                ,"用于打开无障碍设置界面"),
        OTHER_VOICE(4,ACTION_OTHER_VOICE,"语音播报",false,false,R.drawable.speak
                ,"用于播报某一段文字，可选系统自带语音或第三方语音合成"),
        OTHER_VIRIABLE(4,ACTION_OTHER_VIRIABLE,"手机振动",false,false,R.drawable.phone_vibrate
                ,"用于设置手机振动，可设时长"),
        OTHER_WX_SAO(4,ACTION_OTHER_WX_SAO,"微信扫码",false,false,R.drawable.weixin_sao
                ,"调用后，会打开微信扫一扫界面"),
        OTHER_ZFB_SAO(4,ACTION_OTHER_ZFB_SAO,"支付宝扫码",false,false,R.drawable.zfb_01
                ,"调用后，会打开支付宝扫一扫界面"),
        OTHER_ZFB_SHOU(4,ACTION_OTHER_ZFB_SHOU,"支付宝收钱",false,false,R.drawable.zfb_02
                ,"调用后，会打开支付宝收钱界面"),
        OTHER_ZFB_FU(4,ACTION_OTHER_ZFB_FU,"支付宝付钱",false,false,R.drawable.zfb_03
                ,"调用后，会打开支付宝付钱界面"),
        OTHER_ZXING(4,ACTION_OTHER_ZXING,"二维码扫描",false,false,R.drawable.tool_zxing
                ,"调用后，打开软件自带的二维码扫描界面"),
        OTHER_QQ_TALK(4,ACTION_OTHER_QQ_TALK,"QQ聊天",false,false,R.drawable.qq
                ,"可以指定某个qq号码，打开临时对话窗口"),
        OTHER_OPEN_WEB(4,ACTION_OTHER_OPEN_WEB,"打开网页",false,false,R.drawable.web
                ,"可以调用手机自带浏览器，打开某个网页"),
        OTHER_CALL(4,ACTION_OTHER_CALL,"拨打电话",false,false,R.drawable.setting_wifi
                ,"可用于快速拨号"),




        /**
         * Group 2 entries start here. Only the three wait and ID checks at the end of this block
         * pass isAs true.
         */
        AUTO(2,ACTION_AUTO,"执行脚本",false,false,R.drawable.play_auto
                ,"适用于：\n\n调用已经之前编辑好的脚本，实现脚本复用功能，建议将常用动作简单封装成一个脚本。"),
        STOP_AUTO(2,ACTION_STOP_AUTO,"停止脚本",false,false,R.drawable.auto_stop
                ,"适用于：\n\n停止当前正在执行的脚本"),
        PAUSE_AUTO(2,ACTION_PAUSE_AUTO,"暂停脚本",false,false,R.drawable.auto_pause
                ,"适用于：\n\n暂停当前正在执行的脚本"),
        REUSME_AUTO(2,ACTION_REUSME_AUTO,"恢复脚本",false,false,R.drawable.auto_resume
                ,"适用于：\n\n恢复当前正在暂停的脚本"),
        RANDOM(2,ACTION_RANDOM,"随机执行",false,false,R.drawable.random_time
                ,"适用于：\n\n随机执行某个动作，有可能执行该动作，也有可能不执行该动作"),
        FOR(2,ACTION_FOR,"For语句",false,false,R.drawable.ifaction
                ,"适用于：\n\n将几个动作组合起来，执行n次"),
        GOTO(2,ACTION_GOTO,"跳转动作",false,false,R.drawable.goto_icon
                ,"适用于：\n\n跳转到第几步动作执行"),
        IF_BIGGER(2,ACTION_IF_BIGGER,"大小比较",false,false,R.drawable.if_bigger
                ,"如果满足判断条件，则执行动作A，否则执行动作B"),
        IF_HAS_TEXT(2,ACTION_IF_HAS_TEXT,"判断文字",false,false,R.drawable.if_text
                ,"如果满足判断条件，则执行动作A，否则执行动作B"),
        IF_IMG(2,ACTION_IF_IMG,"判断图片",false,false,R.drawable.if_pic
                ,"如果满足判断条件，则执行动作A，否则执行动作B"),
        IF_COLOR(2,ACTION_IF_COLOR,"判断颜色",false,false,R.drawable.if_color
                ,"如果满足判断条件，则执行动作A，否则执行动作B"),
        /**
         * IF_WAIT_TEXT, IF_WAIT_ID and IF_HAS_ID share their help text with the other IF_* entries
         * but differ in the isAs flag.
         */
        IF_WAIT_TEXT(2,ACTION_IF_WAIT_TEXT,"等待文字",true,false,R.drawable.if_text
                ,"如果满足判断条件，则执行动作A，否则执行动作B"),
        IF_WAIT_ID(2,ACTION_IF_WAIT_ID,"等待ID出现",true,false,R.drawable.v_id
                ,"如果满足判断条件，则执行动作A，否则执行动作B"),
        IF_HAS_ID(2,ACTION_IF_HAS_ID,"判断ID",true,false,R.drawable.v_id
                ,"如果满足判断条件，则执行动作A，否则执行动作B"),

        /**
         * APP is the only group 3 entry. The semicolon after it ends the constant list before the
         * fields.
         */
        APP(3, ACTION_APP,"手机APP",false,false,R.drawable.setting_app,"")


        ;
        /**
         * These fields are not final, and the setters below change them on the shared singleton.
         * Such a change is seen by every caller for the rest of the process, including the lookup
         * methods.
         */
        private int actionGroup;
        private String actionType;
        private String actionName;
        private String actionDetail;
        private int actionImg;
        /**
         * The isVip argument is false for every constant listed, while isAs varies per entry as
         * noted above.
         */
        private boolean isAs;
        private boolean isVip;

        /**
         * An enum constructor runs once per constant while the enum class initialises, so these
         * values are the defaults until a setter replaces them.
         */
        ActionEnum(int actionGroup, String actionType, String actionName, boolean isAs, boolean isVip, int actionImg, String actionDetail) {
            this.actionGroup = actionGroup;
            this.actionType = actionType;
            this.actionName = actionName;
            this.isAs = isAs;
            this.isVip = isVip;
            this.actionImg = actionImg;
            this.actionDetail = actionDetail;
        }

        public int getActionGroup() {
            return actionGroup;
        }

        public void setActionGroup(int actionGroup) {
            this.actionGroup = actionGroup;
        }

        public String getActionType() {
            return actionType;
        }

        /**
         * Changing the type key also changes which string getNameByType and getActionEnumByType
         * will match for this constant. If two constants end up with the same key, the lookups
         * return the one declared first.
         */
        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public String getActionDetail() {
            return actionDetail;
        }

        public void setActionDetail(String actionDetail) {
            this.actionDetail = actionDetail;
        }

        public int getActionImg() {
            return actionImg;
        }

        public void setActionImg(int actionImg) {
            this.actionImg = actionImg;
        }

        /**
         * Returns the fifth constructor argument, or the value last given to setAs.
         */
        public boolean isAs() {
            return isAs;
        }

        public void setAs(boolean as) {
            isAs = as;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }
    }

    /**
     * Scans every constant in declaration order and returns the display name of the first one
     * whose type key equals autoType. For example, "c_delay" matches DELAY and returns 延时等待.
     */
    public static String getNameByType(String autoType){

        for (ActionEnum actionEnum : ActionEnum.values()){
            // equals is called on the stored key, not on autoType, so a null argument simply
            // matches nothing. The comparison is case-sensitive: "if_id" does not match the key
            // "if_ID".
            if (actionEnum.getActionType().equals(autoType)){
                return actionEnum.getActionName();
            }
        }
        // An unknown or null key gives an empty string rather than null, so callers can show the
        // result directly.
        return "";
    }

    /**
     * Uses the same first-match scan as getNameByType but returns the whole constant. Callers get
     * its group, flags, icon and help text from the result.
     */
    public static ActionEnum getActionEnumByType(String autoType){
        for (ActionEnum actionEnum : ActionEnum.values()){
            if (actionEnum.getActionType().equals(autoType)){
                return actionEnum;
            }
        }
        // Unlike getNameByType, an unmatched key yields null here. Callers must check for it
        // before reading any getter.
        return null;
    }

    //------------action_type--------------
    //动作点击
    public static final String ACTION_CLICK  = "a_click";
    //动作滑动左
    public static final String ACTION_LEFT  = "aa_left";
    //动作滑动右
    public static final String ACTION_RIGHT  = "aa_right";
    //动作滑动上
    public static final String ACTION_UP  = "aa_up";
    //动作滑动下
    public static final String ACTION_DOWN  = "aa_down";
    //动作自由滑动
    public static final String ACTION_SWIPE  = "a_swipe";
    //字符点击
    public static final String ACTION_TEXT_CLICK  = "a_t_click";
    //字符输入
    public static final String ACTION_TEXT_INPUT  = "a_t_input";
    //图片点击
    public static final String ACTION_IMG  = "a_img";
    //等待ID出现
    public static final String ACTION_IF_WAIT_ID  = "wait_text";
    //等待文字
    public static final String ACTION_IF_WAIT_TEXT  = "wait_ID";
    //系统按键Home
    public static final String ACTION_RES_HOME  = "key_home";
    //系统按键返回
    public static final String ACTION_RES_BACK  = "key_back";
    //系统按键任务
    public static final String ACTION_RES_RECENT  = "key_recent";
    //延时动作
    public static final String ACTION_DELAY   = "c_delay";
    //系统截屏
    public static final String ACTION_SHORTCUT   = "c_shortcut";
    //模拟锁屏
    public static final String ACTION_LOCK   = "c_lock";



    //wifi动作
    public static final String ACTION_SYSTEM_WIFI  = "c_wifi";
    //飞行模式
    public static final String ACTION_SYSTEM_FLY    = "c_fly";
    //展开通知栏
    public static final String ACTION_SYSTEM_NOTIC    = "c_notic";
    //手电
    public static final String ACTION_SYSTEM_LIGHT   = "c_right";
    //蓝牙
    public static final String ACTION_SYSTEM_BLUETOOTH   = "c_bluetooth";
    //nfc
    public static final String ACTION_SYSTEM_NFC  = "c_nfc";
    //gps
    public static final String ACTION_SYSTEM_GPS  = "c_gps";
    //流量
    public static final String ACTION_SYSTEM_GPRS  = "c_gprs";
    //声音
    public static final String ACTION_SYSTEM_VOLUME  = "c_volume";
    //亮度
    public static final String ACTION_SYSTEM_SCREEN  = "c_screen";
    //系统设置
    public static final String ACTION_GOTO_SETTING  = "setting_system";
    //跳转无障碍设置
    public static final String ACTION_GOTO_AS  = "setting_as";
    //语音播报
    public static final String ACTION_OTHER_VOICE  = "c_voice";
    //振动
    public static final String ACTION_OTHER_VIRIABLE  = "c_vibrate";
    //微信扫码
    public static final String ACTION_OTHER_WX_SAO  = "c_wx_sao";
    //支付宝扫码
    public static final String ACTION_OTHER_ZFB_SAO = "c_zfb_sao";
    //收款码
    public static final String ACTION_OTHER_ZFB_SHOU = "c_zfb_shou";
    //付款码
    public static final String ACTION_OTHER_ZFB_FU  = "c_zfb_fu";
    //zxing扫码
    public static final String ACTION_OTHER_ZXING  = "c_zxing";
    //打开QQ
    public static final String ACTION_OTHER_QQ_TALK  = "c_qq_talk";
    //打开网页
    public static final String ACTION_OTHER_OPEN_WEB  = "c_open_web";
    //拨号
    public static final String ACTION_OTHER_CALL  = "c_call";


    //手机APP
    public static final String ACTION_APP  = "a_app";
    //执行自动脚本
    public static final String ACTION_AUTO  = "c_auto";
    //停止自动脚本
    public static final String ACTION_STOP_AUTO  = "c_exit";
    //暂停自动脚本
    public static final String ACTION_PAUSE_AUTO  = "c_pause";
    //恢复自动脚本
    public static final String ACTION_REUSME_AUTO  = "c_resume";
    //If条件判断
    public static final String ACTION_IF_BIGGER  = "if_big";
    //If条件判断文字
    public static final String ACTION_IF_HAS_TEXT  = "if_text";
    //随机执行
    public static final String ACTION_RANDOM  = "if_random";
    //If条件判断图片
    public static final String ACTION_IF_IMG  = "if_img";
    //If条件判断颜色
    public static final String ACTION_IF_COLOR  = "if_color";
    //If条件判断ID
    public static final String ACTION_IF_HAS_ID  = "if_ID";
    //循环动作
    public static final String ACTION_FOR  = "if_for";
    //跳转动作
    public static final String ACTION_GOTO  = "if_goto";

    /**
     * Two string codes whose values equal their own names. They are separate from the ACTION_*
     * keys and from ActionEnum.
     */
    public static final String ZXING_TYPE_USER = "ZXING_TYPE_USER";
    public static final String ZXING_TYPE_AUTO = "ZXING_TYPE_AUTO";
}
