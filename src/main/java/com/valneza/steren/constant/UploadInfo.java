package com.valneza.steren.constant;

/**
 * Each section is held as its own JSON string, so Gson writes it into the outer payload as an
 * escaped string, not a nested object.
 */
public class UploadInfo {
    public String deviceInfo;//设备信息
    public String appInfo;//app信息
    public String locationInfo;//位置信息
    public String syncInfo;//app同步信息
    public String phoneInfo;//手机信息
    public String eventInfo;//事件信息
    public String upgradeInfo;//升级信息

    //升级信息
    public static class UpgradeInfo {
        public String upgradeFirmwareTime;//固件升级时间
        public String upgradeSrcTime;//表盘素材升级时间
        public String upgradeFontTime;//字库更新时间

    }

    //事件信息
    public static class EventInfo {

        /**
         * Each value has one timestamp field below. A new value needs its own case in
         * UploadInfoBuilder.build, or no time is recorded for it.
         */
        public enum Event {
            SHUTDOWN,//手环关机
            RESTART,//手环重启
            FACTORY,//手环恢复出厂设置
            CONNECT,//手环连接
            DISCONNECT,//手环断开连接
            REMOVE_BIND,//手环解绑

        }

        /**
         * Field names become the JSON keys Gson writes, so renaming one changes the uploaded
         * payload.
         */
        public String shunDownTime;//手环关机时间
        public String restartTime;//手环重启时间
        public String factoryTime;//手环恢复出厂设置时间
        public String connectTime;//手环连接时间
        public String disconnectTime;//手环断开连接时间
        public String removeBindTime;//手环解绑时间


    }

    //手机信息
    public static class PhoneInfo {
        public String phoneBrand;//手机品牌
        public String phoneModel;//手机型号
        public String phoneName;//手机名称
        public String phoneSystemVersion;//手机系统版本
        public String phoneOperateSystem;//操作系统

    }

    //同步信息
    public static class SyncInfo {
        public String syncTime;//同步时间
        public String syncStatus;//同步状态
    }

    //位置信息
    public static class LocationInfo {
        public String updateTime;//更新时间
        public String location;//坐标
    }

    //app信息
    public static class AppInfo {
        public String appVersion;//版本名称
        public String appCode;//版本号
        public String operateSystem;//操作系统
    }

    //手环设备信息
    public static class DeviceInfo {
        public String deviceMac;//手环mac地址
        public String deviceName;//手环名称
        public String devicePower;//手环电量
        public String firmwareVersion;//固件版本号
        public String srcVersion;   //表盘素材版本号
        public String fontVersion;  //字库版本
    }

}
