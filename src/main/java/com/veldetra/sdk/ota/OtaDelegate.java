/*
 * Drives a firmware upgrade over a device link. Subclasses send the commands and raw packets, and
 * the device's replies come back through the on... methods. The flow is a length exchange, then
 * the start reply, then group-by-group sending through pushData, with each group followed by a
 * group check and a timeout posted on HandlerUtil. onGroupCheck advances, finishes, retransmits or
 * fails, while onUpgradeStatus and onUpgradeChanged handle an upgrade that was already begun.
 * PackageInfo holds the data and current group index, and mSendingByte holds the current group's
 * packets; the send, retransmit and timeout paths share both.
 */
package com.veldetra.sdk.ota;

import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class OtaDelegate {

    private LogUtil.Logger logger = LogUtil.Logger.getLogger(OtaDelegate.class);

    /**
     * These codes are passed to onError and on to OtaUpdateCallBack.onFail; only
     * ERROR_BLUE_DISCONNECT also cancels the pending group-check timeout.
     */
    public static final int ERROR_BLUE_DISCONNECT = -1; //蓝牙已断开
    public static final int ERROR_DATA_VALUE= -2; //数据异常
    public static final int ERROR_DATA_INCORRECT = -3; //本次更新数据与上次不一致
    public static final int ERROR_OTHER = 4;


    /*
     * 升级的数据缓存等信息
     */
    private PackageInfo mPackageInfo;
    /***
     * 发送中的数据
     */
    private List<byte[]> mSendingByte;

    /**
     * Receives start, progress, success and failure. Every use checks it for null, so it may stay
     * unset.
     */
    private OtaUpdateCallBack mCallBack;

    /**
     * When true, getMin ignores the DeviceManager limit and uses the device-reported length as the
     * group length.
     */
    private boolean isSppChannel =false;

    /***
     * 重发次数
     */
    private int mRepeatFailCount = 0;

    /**
     * reSend stops only when mRepeatFailCount exceeds this value, so counts 0 to 3 pass and four
     * retransmission rounds run before onFailSendMax.
     */
    private final int mMaxRepeatFailCount = 3;

    /**
     * This delay is used before a retransmission round and before reporting the final result after
     * the upgrade notification.
     */
    private final long DELAY_REPEAT = 1500;

    /**
     * 子包长度交换失败的重试次数
     */
    private int mRepeatLengthFailCount = 0;

    /**
     * resume sets this so that, once a package count is known, a repeated resume does not request
     * another length exchange. A successful exchange on a resumed upgrade clears it, and so does
     * reset.
     */
    private boolean isResume = false;

    /**
     * One runnable is reused for every group, so its timeout count carries over between checks
     * until onGroupCheck resets it.
     */
    private GroupCheckTimeOutRunnable runnable;


    public OtaDelegate(boolean isSppChannel) {
        mPackageInfo = new PackageInfo();
        mSendingByte = new ArrayList<>();
        this.isSppChannel = isSppChannel;
        runnable = new GroupCheckTimeOutRunnable(mGroupTimeOutRunnable);
    }

    public OtaDelegate() {
       this(false);
    }

    public void postTimeOutRunnable(){
        HandlerUtil.removeRunnable(runnable);
        //最后一组等待回复时间久一点
        if (mPackageInfo.getIndex() >=mPackageInfo.getTotalGroup()){
            HandlerUtil.postDelayed(runnable, GroupCheckTimeOutRunnable.LARGE_DELAY_MILLS);
        }else{
            HandlerUtil.postDelayed(runnable, GroupCheckTimeOutRunnable.DELAY_MILLS);
        }

    }

    public void removeTimeOutRunnable(){
        HandlerUtil.removeRunnable(runnable);
    }

    /**
     * Below the limit, it resends every packet of the current group, requests a new group check
     * and reposts the timeout. At the limit, it reports error 100 and cancels.
     */
    final GroupCheckTimeOutRunnable.CallBack mGroupTimeOutRunnable = new  GroupCheckTimeOutRunnable.CallBack() {
        @Override
        public void onTimeOutInterval() {

            HandlerUtil.removeRunnable(runnable);
            if (mSendingByte != null) {

                int index = mPackageInfo.getIndex();
                // Progress is used only in the log; for example, group 3 of 8 logs 37.5 %.
                double  progress = (double) index / mPackageInfo.getTotalGroup();


                logger.i("组校验超时正在发送第:" + index + "组 总共" + mPackageInfo.getTotalGroup() + " 组进度：" + progress * 100 + " % 包数量:" + mSendingByte.size());

                for (byte[] send : mSendingByte) {
                    sendData(send, true);
                }

                startGroupCheck();
                HandlerUtil.postDelayed(runnable, GroupCheckTimeOutRunnable.DELAY_MILLS);

            }
        }

        @Override
        public void onTimeOutMax() {
            onError(100, true);
        }
    };

    public  void setCallBack(OtaUpdateCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 设置升级数据 和 升级类型
     * @param send
     * @param updateType
     */
    public void setPackageInfo(byte[] send, int updateType) {
        // Only the data, type and length are stored here; grouping is computed later in
        // fillPackageInfo from the limits the device reports.
        this.mPackageInfo.setData(send);
        mPackageInfo.setFileType(updateType);
        this.mPackageInfo.setDataLength(send.length);
    }

    /**
     * 是否有待升级的数据
     */
    public boolean isSync() {
        // A nonzero data length is the marker the other methods use for an upgrade in progress.
        return mPackageInfo.getDataLength()>0;
    }


    public abstract void sendData(byte[] sendData);

    public abstract void sendData(byte[] sendData, boolean force);

    public abstract void onFailSendMax();

    public abstract void stopUpgrade();

    public abstract void CMD_UPGRADE_NOTIFICATION();

    public abstract void CMD_SUBCONTRACTING_INFO_EXCHANGE();

    public abstract void CMD_UPGRADE_STATUS();

    public abstract void CMD_START_UPGRADE(int eOtaType, int packageCount);

    public abstract void CMD_GROUP_CHECK();



    /**
     * @param maxSendLen  sdk预估最大传
     * @param maxReceiveLen  手机允许最大收
     * */
    public void onSubcontractingInfoExchange(final int maxSendLen  ,  final   int maxReceiveLen){
        //防止重复升级
        if(mPackageInfo.getIndex()>0) {
            //继续上一次升级
            //重复次数 判断
            if(  !(maxSendLen>20 &&  maxReceiveLen>20)){
                //这个包长度有问题的时候，可能固件打印导致异常，所以延时判断
                if(mRepeatLengthFailCount>=3){
                    // A send or receive length of 20 or less is retried after 2 s; counts 0 to 2 retry, so
                    // the fourth failure stops the upgrade.
                    stopUpgrade();
                }else{
                    // Each rejected length schedules another exchange 2 s later. Both branches
                    // share this count, and it is cleared once an exchange passes.
                    mRepeatLengthFailCount++;
                    HandlerUtil.postDelayed(()->CMD_SUBCONTRACTING_INFO_EXCHANGE() ,  2000);
                }
                return;
            }
            // An upgrade whose index is already above zero keeps its stored lengths and asks for
            // the upgrade status instead of starting again; clearing isResume lets a later resume
            // request the exchange once more.
            mRepeatLengthFailCount =0;
            isResume = false;
            CMD_UPGRADE_STATUS();
        }else{

            // A fresh exchange with no data stored is ignored.
            if(mPackageInfo.getDataLength()==0){
                return;
            }
            //如果接配不成功继续重新交换长度。重试三次
            if( !(maxSendLen>20 &&  maxReceiveLen>20)){
                if(mRepeatLengthFailCount>=3){
                    stopUpgrade();
                }else{
                    mRepeatLengthFailCount++;
                    HandlerUtil.postDelayed(()->CMD_SUBCONTRACTING_INFO_EXCHANGE() ,  2000);
                }
                return;
            }
            mRepeatLengthFailCount =0;
            // Only a fresh upgrade stores the lengths and sends the start command with the file
            // type and total data length.
            mPackageInfo.setMaxSendLen(maxSendLen);
            mPackageInfo.setMaxReceiveLen(maxReceiveLen);
            CMD_START_UPGRADE(mPackageInfo.getFileType() ,   mPackageInfo.getDataLength() );
        }

    }


    public void onStartUpgrade(int supportMaxByteLen, int maxGroupCount, int maxRepeatTime){
        // Grouping is computed first; then the index is set to 1, since groups are numbered from
        // 1, and the first group is sent.
        fillPackageInfo(supportMaxByteLen  ,   maxGroupCount);

        if(mCallBack!=null){
            mCallBack.onStart();
        }
        mPackageInfo.setIndex(1);
        pushData();
    }

    private void fillPackageInfo(int supportMaxByteLen, int maxGroupCount) {
        int dataLength  = mPackageInfo.getDataLength();
        mPackageInfo.setGroupLen(getMin(DeviceManager.getInstance().getSupportMaxByteLen() , supportMaxByteLen));
        mPackageInfo.setPackageCount(maxGroupCount);
        // 总数据包数量
        int totalCount = dataLength / supportMaxByteLen;
        int remainder = (dataLength % supportMaxByteLen);
        totalCount += remainder == 0 ? 0 : 1;
        //分组总数量
        int totalGroupCount = totalCount / maxGroupCount + (totalCount % maxGroupCount == 0 ? 0 : 1);
        mPackageInfo.setTotalGroup(totalGroupCount);
        //最后一组需要发送
        int lastLen =  remainder == 0 ?  supportMaxByteLen: remainder  ;

        mPackageInfo.setLastLen(lastLen);
        mPackageInfo.setTotalPkg(totalCount);
        mPackageInfo.setTotalGroup(totalGroupCount);

        logger.d(mPackageInfo);

    }

    public void onStopUpgrade(int unused) {
        //数据已进行发送，要停止处理。
        if(unused==1){
            if(mPackageInfo.getData().length>0)
            stopUpgrade();
        }else{
            reset();
        }
    }


    private void pushData() {
        // Each new group starts with a fresh retransmission budget.
        this.mRepeatFailCount = 0;

        int index = mPackageInfo.getIndex();

        double  progress = (double) index  / mPackageInfo.getTotalGroup();



        mSendingByte = mPackageInfo.getNext();

        logger.i("当前正在发送第:" + index + "组 总共" + mPackageInfo.getTotalGroup() + " 组进度：" + progress * 100 + " % 包数量:" + mSendingByte.size());

        // An empty list sends nothing and starts no group check, so no timeout is posted either.
        if (mSendingByte.isEmpty()) {
            return;
        }

        for (byte[] send : mSendingByte) {
            sendData(send, true);
        }
        //最后一组智能设备延时长一点。
        startGroupCheck();

    }

    public void onError(int errorCode, boolean isCanceled) {
        // The code is always reported to the callback first; stopUpgrade runs only when isCanceled
        // is set.
        if(mCallBack!=null){
            mCallBack.onFail(errorCode);
        }
        if (errorCode == ERROR_BLUE_DISCONNECT) {
            removeTimeOutRunnable();
        }
        if (isCanceled) {
            stopUpgrade();
        }
    }

    public void onGroupCheck(int type, int errorCount,int[] index) {
        // With no data stored, the reply is answered by cancelling before any timeout state is
        // touched.
        if(this.mPackageInfo.getDataLength()==0){
            //没数据直接取消升级
            stopUpgrade();
            return;
        }
        // Any check reply clears the pending timeout and its count, so the three-timeout limit
        // applies only to consecutive unanswered checks.
        removeTimeOutRunnable();
        runnable.reset();
        logger.d("组校验结果:  status:" + type + " rePkg:" + errorCount + " list:"+index);

        // Status 0 means the group was accepted, 1 means the upgrade is complete and 5 means the
        // listed packets must be retransmitted. Statuses 2, 3, 4 and any other value fail and
        // cancel, using the status as the error code.
        switch (type) {
            case 0:
                //发送下一组数据
                mPackageInfo.setIndex(mPackageInfo.getIndex() + 1);
                pushData();
                // Progress is taken after the index moves, so accepting group 1 of 3 moves the
                // index to 2 and reports (int)(2/3*100) = 66.
                int progress = (int) (((float) (mPackageInfo.getIndex()) / mPackageInfo.getTotalGroup()) * 100);
                //推送进度
                if (mCallBack != null) {
                    mCallBack. onProgress(progress);
                }
                break;
            case 1:
                //结束
                logger.i("升级完成");
                mPackageInfo.reset();
            break;
            case 2:
                //超过最大重试次数
                logger.i("超过最大次数");
                onError(type, true);
                break;
            case 3:
                logger.i("无升级过程");
                onError(type, true);
                break;
            case 5:
                //组校验失败，重试
                reSend(errorCount, index);
                break;
            case 4:
            default:
                logger.i("其他");
                onError(type, true);
                break;
        }

    }

    private void reSend(int errorCount, int[] index) {
        if(mRepeatFailCount>mMaxRepeatFailCount){
            if(mCallBack!=null){
                //重传次数过多
                mCallBack.onFail(2);
            }
            //停止升级
            onFailSendMax();
            return;
        }
        HandlerUtil.postDelayed(()->{
            // The checks run when the delay expires, so a zero package count or an empty packet
            // list at that moment drops the round.
            if(mPackageInfo.getPackageCount()==0){
                return;
            }
            if(mSendingByte.size()==0){
                return;
            }
            if (index.length > 0) {
                // 只发送所有的重传包
                int pkgIndex = index[0] + 1;
                // The first listed index picks the group to reload. For example, 7 with 3 packets
                // per group becomes 8, and 8 / 3 = 2 plus 1 for the remainder gives group 3.
                int b = pkgIndex % mPackageInfo.getPackageCount()  == 0 ? 0 : 1;
                //分组标号
                pkgIndex = pkgIndex / mPackageInfo.getPackageCount()+ b;
                mPackageInfo.setIndex(pkgIndex);
                mSendingByte =  mPackageInfo.getNext();
            }
            logger.i("存在重传数据"+errorCount+"个包");

            for (int position : index) {
                // Each index is reduced to a position inside the group, so 7 becomes 1; positions
                // beyond the group's packets are skipped.
                position = position%mPackageInfo.getPackageCount();
                if(position>=mSendingByte.size()){
                    logger.d("重新发送的包 大于该包索引....");
                    continue;
                }
                int progressIndex = mPackageInfo.getIndex();
                double  progress = (double) progressIndex/ mPackageInfo.getTotalGroup();

                logger.i("组校验重传包正在发送第:" + progressIndex + "组 总共" + mPackageInfo.getTotalGroup() + " 组进度：" + progress * 100 + " % 包数量:" + mSendingByte.size());
                sendData(mSendingByte.get(position), true);
            }
            //如果出现重传包，二次组校验。最后一组的间隔要大一点
            startGroupCheck();
            // The counter rises only after a round has been sent, and pushData clears it when the
            // next group starts.
            mRepeatFailCount++;
        }, DELAY_REPEAT);
    }

    public void onUpgradeNotication(int unused,int unused0,int unused1){
        // Local state is cleared and the device is notified at once, but the result is reported
        // only after DELAY_REPEAT: 0 means success, and any other first argument is passed to
        // onFail.
        reset();
        //结束发送给设备
        CMD_UPGRADE_NOTIFICATION();
        HandlerUtil.postDelayed(()->{
            if (unused == 0) {
                if (null != mCallBack) {
                    mCallBack.onSuccess();
                }
            } else {
                if (null != mCallBack) {
                    mCallBack.onFail(unused);
                }
            }
        },DELAY_REPEAT);
    }

    /**
     * 升级状态查询结果
     */
    public void onUpgradeStatus(int result){
        // Only result 0 is acted on. If groups were already being sent, it reports failure 3 and
        // resets; otherwise it continues with the length exchange.
        logger.d("升级状态,result = " + result);
        //返回检查结果，收到此APP要判断是否需要交换接配长度
        if (result == 0) {
            //需要继续升级情况:已开始。
            if (mPackageInfo.getIndex() > 0) {
                if (null != mCallBack) {
                    mCallBack.onFail(3);
                }
                reset();
            } else {
                CMD_SUBCONTRACTING_INFO_EXCHANGE();
            }
        }
    }

    /***
     *
     * @param supportMaxByteLen 续传包支持的携带的分组数量）
     * @param packageCount
     * @param currentIndex 已传输的总数据 包数量
     */
    public void onUpgradeChanged(int supportMaxByteLen, int packageCount, int currentIndex, int dataSize){
        logger.d("本次更新数据长度为:" + mPackageInfo.getDataLength());
        // The device's count of sent packets is mapped to the group to resume: 7 packets at 3 per
        // group gives 7 / 3 + 1 = group 3. A zero package count gives index 0.
        int index = packageCount == 0 ? 0 : currentIndex/packageCount+1;

        logger.d(mPackageInfo);

        // Data whose length differs from what the device holds cannot be resumed, so the upgrade
        // cancels with ERROR_DATA_INCORRECT.
        if (mPackageInfo.getDataLength() != dataSize) {
            logger.d("当前数据包与后台收到的数据包长度不一致,停止升级....");
            onError(ERROR_DATA_INCORRECT, true);

        } else {
            logger.d("继续上一次发送的索引:" + index);
            mPackageInfo.setPackageCount(packageCount);
            mPackageInfo.setGroupLen(getMin(DeviceManager.getInstance().getSupportMaxByteLen() , supportMaxByteLen));
            mPackageInfo.setIndex(index);
            //重连的时候重新计算传输的包数量
            if (mPackageInfo.getPackageCount() == 0) {
                // A zero package count leaves no grouping to resume from, so the upgrade restarts
                // with the start command.
                CMD_START_UPGRADE(mPackageInfo.getFileType() , mPackageInfo.getDataLength());
            } else {
                mSendingByte = mPackageInfo.getNext();
                //当前组内已传输的包位置
                int repeatPos = (currentIndex % mPackageInfo.getPackageCount());
                if(repeatPos==0){
                    repeatPos = mPackageInfo.getPackageCount();
                }
                // If the group is empty or shorter than the resume point, the upgrade is cancelled
                // and local state is cleared.
                if(mSendingByte.isEmpty()||repeatPos>mSendingByte.size()){
                    stopUpgrade();
                    reset();
                    return;
                }
                for (int i = repeatPos - 1;
                     i < mSendingByte.size(); i++) {
                    logger.d("开始重发第:" + index + " 第 " + i + " 小包");
                    sendData(mSendingByte.get(i), true);
                }
                startGroupCheck();
            }
        }
    }

    public void startGroupCheck() {
        // Every group check is paired with a timeout, so an unanswered check leads to the timeout
        // resend path.
        CMD_GROUP_CHECK();
        postTimeOutRunnable();
    }

    public  void reset(){
        // This clears the package info, retransmission count, packet list and resume flag.
        mPackageInfo.reset();
        this.mRepeatFailCount = 0;
        mSendingByte = new ArrayList<>();
        this.isResume = false;
    }


    private  int getMin(int localTransformByteLength, int sdkTransformByteLength) {
        // On SPP the device value is used as is; otherwise the smaller value wins, so local 244
        // and device 512 give 244.
        if(isSppChannel){
            //spp不需要考虑链路质量，只需要取上层数据部分长度即可
            return sdkTransformByteLength;
        }
        return Math.min(localTransformByteLength, sdkTransformByteLength);
    }



    /**
     *恢复升级
     */
    public void resume() {
        // With data stored, a length exchange is requested whenever the package count is zero, and
        // otherwise only on the first resume until isResume is cleared. With no data stored, the
        // upgrade is cancelled.
        if(mPackageInfo.getDataLength()>0){

            if(mPackageInfo.getPackageCount()==0){
                CMD_SUBCONTRACTING_INFO_EXCHANGE();
            }else if(!isResume){
                isResume = true;
                CMD_SUBCONTRACTING_INFO_EXCHANGE();
            }

        }else{
            stopUpgrade();
        }
    }
}
