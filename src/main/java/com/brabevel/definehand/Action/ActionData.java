/*
 * Builds the display label for a bound action and defines the catalog of actions that can be
 * bound. getShowName reads the action constant and its detail string from a BindDetailBean, then
 * either formats the detail into a label or falls back to the constant's own name. Each ActionEnum
 * constant carries a name, a remark, a drawable id and several flags, and its hasDetail flag picks
 * which branch of getShowName runs. Labels for APP_OPEN also depend on the app name that
 * ApplicationInfoUtil resolves through MyApp's context.
 */
package com.brabevel.definehand.Action;

import com.brabevel.definehand.AD.MyApp;
import com.brabevel.definehand.Bean.BindDetailBean;
import com.brabevel.definehand.R;
import com.brabevel.definehand.Util.ApplicationInfoUtil;

public class ActionData {

    /**
     * The result depends only on the bean's action constant and detail string; constants without a
     * dedicated case always get their plain action name.
     */
    public static String getShowName(BindDetailBean bindDetailBean){
        ActionEnum actionEnum = bindDetailBean.getActionEnum();
        // Only constants built with hasDetail true enter the switch; the rest go to the else
        // branch, where APP_OPEN is handled because it is declared with hasDetail false.
        if (actionEnum.isHasDetail()) {
            try {
                switch (actionEnum) {
                    case APP_OPEN:
                        String packageName = bindDetailBean.getDetail();
                        return "打开应用【" + ApplicationInfoUtil.findAPPName(MyApp.getContext(),packageName) + "】";
                    // Both screenshot kinds share one label rule: detail "1" appends the share
                    // suffix, so TOOL_SHORTCUT_FULL with "1" gives "全屏截图分享" and any other value
                    // gives "全屏截图不分享".
                    case  TOOL_SHORTCUT_FULL:
                    case  TOOL_SHORTCUT_RECT:
                        return actionEnum.getActionName()+(bindDetailBean.getDetail().equals("1")?"分享":"不分享");
                    case TOOL_QQ:
                        // String concatenation turns a null detail into the text "null" here, so
                        // these prefix-only labels do not throw.
                        return "指定QQ聊天：" + bindDetailBean.getDetail();
                    case TOOL_CALL:
                        return "拨打电话：" + bindDetailBean.getDetail();
                    case TOOL_URL_SCHEME:
                        return "URL Scheme：" + bindDetailBean.getDetail();
                    case TOOL_SYS_INTENT:
                        return "系统intent：" + bindDetailBean.getDetail();
                    case TOOL_WEB:
                        return "打开网页：" + bindDetailBean.getDetail();
                    case SYSTEM_WIFI:
                        // The three toggles treat exactly "1" as on and any other string as off,
                        // for example "0" gives "关闭wifi"; a null detail makes equals throw, and
                        // the catch below supplies the plain name.
                        return bindDetailBean.getDetail().equals("1") ? "打开wifi" : "关闭wifi";
                    case SYSTEM_BLUE:
                        return bindDetailBean.getDetail().equals("1") ? "打开蓝牙" : "关闭蓝牙";
                    case SYSTEM_LIGHT:
                        return bindDetailBean.getDetail().equals("1") ? "打开手电筒" : "关闭手电筒";
                    case SYSTEM_VOLUME_NUM:
                        return "音量大小：" + bindDetailBean.getDetail();
                    case SYSTEM_SCREEN_NUM:
                        return "屏幕亮度：" + bindDetailBean.getDetail();
                    // CLICK and LONG_CLICK have hasDetail true but no case of their own, so they
                    // land here and show only the action name.
                    default:
                        return actionEnum.getActionName();
                }
            }catch (Exception e){
                e.printStackTrace();
                return actionEnum.getActionName();
            }
        } else {
            // This path is outside the try, so an exception from findAPPName is not caught here.
            if(actionEnum.equals(ActionEnum.APP_OPEN)){
                String packageName = bindDetailBean.getDetail();
                return "打开应用【"+ApplicationInfoUtil.findAPPName(MyApp.getContext(), packageName)+"】";
            }else{
                return actionEnum.getActionName();
            }
        }
    }



    /**
     * 动作名称的枚举
     */
    public enum ActionEnum{
        /**
         * Arguments are, in order: name, remark, drawable id, isAs, isVip, androidOS and
         * hasDetail. Every constant passes false for isVip and 26 for androidOS.
         */
        APP_OPEN("打开APP","",R.drawable.app_open,false,false,26,false),
        TOOL_SHORTCUT_FULL("全屏截图","",R.drawable.icon_shortcut_app,false,false,26,true),
        TOOL_SHORTCUT_RECT("区域截图","",R.drawable.icon_shortcut_app,false,false,26,true),
        TOOL_OCR_FULL("识别全屏文字","",R.drawable.text_copy,false,false,26,false),
        TOOL_OCR_RECT("识别区域文字","",R.drawable.text_copy,false,false,26,false),
        TOOL_QQ("指定qq聊天","",R.drawable.set_qq,false,false,26,true),
        TOOL_CALL("打电话","",R.drawable.kuai_call,false,false,26,true),
        TOOL_SYS_INTENT("打开Intent","如打开系统设置界面",R.drawable.intent01,false,false,26,true),
        TOOL_URL_SCHEME("打开URL Scheme","",R.drawable.url_scheme,false,false,26,true),
        TOOL_WEB("打开网页","",R.drawable.web,false,false,26,true),
        TOOL_ZXING_RESLOVE("提取二维码内容","",R.drawable.tool_zxing,false,false,26,false),
        TOOL_WX_SAO("微信扫一扫","",R.drawable.wx01,false,false,26,false),
        TOOL_ZFB_SAO("支付宝扫一扫","",R.drawable.zfb_01,false,false,26,false),
        TOOL_ZFB_SHOU("支付宝收钱","",R.drawable.zfb_03,false,false,26,false),
        TOOL_ZFB_FU("支付宝付钱","",R.drawable.zfb_02,false,false,26,false),
        SYSTEM_LIGHT("手电控制","",R.drawable.setting_led,false,false,26,true),
        SYSTEM_VOLUME_NUM("音量大小","",R.drawable.set_volume,false,false,26,true),
        SYSTEM_SCREEN_NUM("屏幕亮度","",R.drawable.screen_ligth,false,false,26,true),
        SYSTEM_MODEL_QUEIT("静音模式","",R.drawable.setting_queit,false,false,26,false),
        SYSTEM_MODEL_VIBRARY("振动模式","",R.drawable.setting_vibrate,false,false,26,false),
        SYSTEM_MODEL_STANDER("标准模式","",R.drawable.setting_standard,false,false,26,false),
        SYSTEM_WIFI("wifi控制","",R.drawable.setting_wifi,false,false,26,true),
        SYSTEM_BLUE("蓝牙控制","",R.drawable.setting_blue,false,false,26,true),
        SYSTEM_GOTO_SETTING("进入系统设置","",R.drawable.setting_setting,false,false,26,false),
        SYSTEM_GOTO_WIFI("进入wifi管理页面","",R.drawable.setting_set_wifi,false,false,26,false),
        SYSTEM_GOTO_FLY("进入飞行模式设置","",R.drawable.setting_fly,false,false,26,false),
        SYSTEM_GOTO_DEV("进入开发者模式","",R.drawable.setting_dev,false,false,26,false),
        SYSTEM_GOTO_TF("进入存储管理","",R.drawable.setting_save,false,false,26,false),
        SYSTEM_GOTO_APP("进入应用管理类","",R.drawable.setting_app,false,false,26,false),
        SYSTEM_GOTO_AS("进入无障碍设置","",R.drawable.setting_as,false,false,26,false),
        /**
         * From here to LOCK every constant passes true for isAs and carries a non-empty remark,
         * while the constants above pass false and an empty remark except TOOL_SYS_INTENT.
         */
        BACK("返回键","模拟点击Back键",R.drawable.key_back,true,false,26,false),
        RECENT("主页键","模拟点击Home键",R.drawable.key_home,true,false,26,false),
        HOME("菜单键","模拟点击Menu键",R.drawable.key_recent,true,false,26,false),
        /**
         * The two click actions are the only isAs constants with hasDetail true; their remarks say
         * the detail holds coordinates.
         */
        CLICK("点击","点击某个地方，需要输入坐标",R.drawable.as_click,true,false,26,true),
        LONG_CLICK("长按","长按某个地方，需要输入坐标",R.drawable.as_long_click,true,false,26,true),
        LEFT("左滑","模拟左滑",R.drawable.as_left,true,false,26,false),
        RIGHT("右滑","模拟右滑",R.drawable.as_right,true,false,26,false),
        UP("上滑","模拟上滑",R.drawable.as_up,true,false,26,false),
        DOWN("下滑","模拟下滑",R.drawable.as_down,true,false,26,false),
        POWER("长按电源","模拟长按电源键",R.drawable.key_power,true,false,26,false),
        SHORTCUT("截图","模拟调用系统截图",R.drawable.key_shortcut,true,false,26,false),
        LOCK("锁屏","模拟锁屏",R.drawable.key_lock,true,false,26,false);


        private String actionName;
        private String actionRemark;
        private int actionImg;
        private boolean isAs;
        private boolean isVip;
        private int AndroidOS;
        private boolean hasDetail;

        /**
         * Enum constructors run once per constant when the enum is first loaded, so these values
         * are the starting state that the setters below can overwrite.
         */
        ActionEnum (String actionName, String actionRemark, int actionImg, boolean isAs, boolean isVip, int androidOS,boolean hasDetail) {
            this.actionName = actionName;
            this.actionRemark = actionRemark;
            this.actionImg = actionImg;
            this.isAs = isAs;
            this.isVip = isVip;
            // The parameter is lower-case androidOS while the field is AndroidOS, so this
            // assignment needs no this qualifier.
            AndroidOS = androidOS;
            this.hasDetail = hasDetail;
        }

        public  String getActionName(){
            return actionName;
        }
        /**
         * Each setter changes the single shared constant, so the new value is seen by every caller
         * in the process, including getShowName and anything else reading the enum.
         */
        public  void setActionName(String actionName){
            this.actionName=actionName;
        }
        public  String getActionRemark(){
            return actionRemark;
        }
        public  void setActionRemark(String actionRemark){
            this.actionRemark=actionRemark;
        }
        public  int getActionImg(){
            return actionImg;
        }
        public  void setActionImg(int actionImg){
            this.actionImg=actionImg;
        }
        public  boolean isAs(){
            return isAs;
        }
        public  void setAs(boolean isAs){
            this.isAs=isAs;
        }
        public  boolean isVip(){
            return isVip;
        }
        public  void setVip(boolean isVip){
            this.isVip=isVip;
        }
        public  int getAndroidOS(){
            return AndroidOS;
        }
        public  void setAndroidOS(int AndroidOS){
            this.AndroidOS=AndroidOS;
        }
        /**
         * getShowName reads this flag at call time, so changing it with setHasDetail moves a
         * constant between the switch path and the plain-name path.
         */
        public  boolean isHasDetail(){
            return hasDetail;
        }
        public  void setHasDetail(boolean hasDetail){
            this.hasDetail=hasDetail;
        }



    }

}
