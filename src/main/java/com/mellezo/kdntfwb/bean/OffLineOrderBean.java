/*
 * Carries one order's details as a plain data holder: ids, contact fields, many photos each stored
 * as a pair of strings ending in Url and Path, lists of extra and road photos, service and
 * material fields, a score and a comment. Each accessor reads or writes a single field with no
 * validation, copying or derived value. The only behavior is the natural ordering, which compares
 * update times so that sorting a list puts the most recently updated order first. Nothing here
 * links a Url to its Path, or a list of urls to its list of paths.
 */
package com.mellezo.kdntfwb.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小订单的详情，选择的材料
 */
public class OffLineOrderBean implements Comparable<OffLineOrderBean>{

    /**
     * The numeric ids default to 0 until a setter runs, so 0 can mean either an unset id or a real
     * value of 0, and nothing in this class tells the two apart.
     */
    private long id;
    private long kdServiceId;
    private int elecId;// 组件编号
    /**
     * These strings have no initializer and read null until set, unlike the empty-string defaults
     * some other beans use.
     */
    private String contactMobile;//联系人电话
    private String contactName;// 联系人名字
    /**
     * Sort key for compareTo. It starts at 0, so an order whose update time is never set sorts
     * after every order with a positive time; times 0 and 500 sort as 500 then 0.
     */
    private long upateTime =0;
    /**
     * Stored alongside the update time but never read by compareTo, so setting it does not change
     * where an order lands in a sorted list.
     */
    private long completeTime;
    private String elecName ;//组件名
    private String elecInNewNo ;//公司户号

    /**
     * 图片
     */
    private  String vin;
    /**
     * Each photo below is a pair of strings, one ending in Url and one in Path. Both start as null
     * and are set independently, so code reading one must not assume the other is filled in.
     */
    private  String lineStartUrl;
    private  String lineStartPath;
    private String lineEndUrl;
    private String lineEndPath;
    private String elecNoUrl;
    private String elecNoPath;
    private String wxNoUrl;
    private String wxNoPath;
    private String zhUserUrl;
    private String zhUserPath;
    private String mtUrl;
    private String mtPath;
    private String groundWireUrl;//接地线
    private String groundWirePath;

    /**
     * These accessors sit above the field they use. Java resolves fields anywhere in the class
     * body, so moving fields or methods around does not change behavior.
     */
    public String getTrialChargeUrl() {
        return trialChargeUrl;
    }

    public void setTrialChargeUrl(String trialChargeUrl) {
        this.trialChargeUrl = trialChargeUrl;
    }

    public String getTrialChargePath() {
        return trialChargePath;
    }

    public void setTrialChargePath(String trialChargePath) {
        this.trialChargePath = trialChargePath;
    }

    private String trialChargeUrl;//试充电照
    private String trialChargePath;

    public String getLoadConfirmationUrl() {
        return loadConfirmationUrl;
    }

    public void setLoadConfirmationUrl(String loadConfirmationUrl) {
        this.loadConfirmationUrl = loadConfirmationUrl;
    }

    public String getLoadConfirmationPath() {
        return loadConfirmationPath;
    }

    public void setLoadConfirmationPath(String loadConfirmationPath) {
        this.loadConfirmationPath = loadConfirmationPath;
    }

    private String loadConfirmationUrl;//加载画面确认
    private String loadConfirmationPath;
    private String elecLineUrl;//照明插座接法
    private String elecLinePath;
    private String azConfimUrl;//安装确认书
    private String azConfimPath;//安装确认书
    private String azLineUrl;//安装方位照片
    private String azLinePath;//安装方位照片
    private String disclaimersUrl;//免责声明
    private String disclaimersPath;

    public String getCarConnectorBindUrl() {
        return carConnectorBindUrl;
    }

    public void setCarConnectorBindUrl(String carConnectorBindUrl) {
        this.carConnectorBindUrl = carConnectorBindUrl;
    }

    public String getCarConnectorBindPath() {
        return carConnectorBindPath;
    }

    public void setCarConnectorBindPath(String carConnectorBindPath) {
        this.carConnectorBindPath = carConnectorBindPath;
    }

    private String carConnectorBindUrl;//车组件绑定照片
    private String carConnectorBindPath;

    public String getPowerSupplyUrl() {
        return powerSupplyUrl;
    }

    public void setPowerSupplyUrl(String powerSupplyUrl) {
        this.powerSupplyUrl = powerSupplyUrl;
    }

    public String getPowerSupplyPath() {
        return powerSupplyPath;
    }

    public void setPowerSupplyPath(String powerSupplyPath) {
        this.powerSupplyPath = powerSupplyPath;
    }

    private String powerSupplyUrl;//电源箱
    private String powerSupplyPath;

    public String getAddFeeUrl() {
        return addFeeUrl;
    }

    public void setAddFeeUrl(String addFeeUrl) {
        this.addFeeUrl = addFeeUrl;
    }

    public String getAddFeePath() {
        return addFeePath;
    }

    public void setAddFeePath(String addFeePath) {
        this.addFeePath = addFeePath;
    }

    private String addFeeUrl;//补充缴费
    private String addFeePath;

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * order's data directly.
     */
    public List<String> getAddMoreUrls() {
        return addMoreUrls;
    }

    /**
     * Stores the caller's list reference as it is. Later changes the caller makes to that list
     * show up here, and passing null makes the getter return null.
     */
    public void setAddMoreUrls(List<String> addMoreUrls) {
        this.addMoreUrls = addMoreUrls;
    }

    public List<String> getAddMorePaths() {
        return addMorePaths;
    }

    public void setAddMorePaths(List<String> addMorePaths) {
        this.addMorePaths = addMorePaths;
    }
    /**
     * Both photo lists start empty, so their getters are non-null until a setter stores null. Urls
     * and paths live in separate lists, and nothing keeps them the same length or matches entries
     * by index.
     */
    private  List<String> addMoreUrls = new ArrayList<>() ;
    private  List<String> addMorePaths = new ArrayList<>();

    public List<String> getRoadUrls() {
        return roadUrls;
    }

    public void setRoadUrls(List<String> roadUrls) {
        this.roadUrls = roadUrls;
    }

    public List<String> getRoadPaths() {
        return roadPaths;
    }

    public void setRoadPaths(List<String> roadPaths) {
        this.roadPaths = roadPaths;
    }

    /**
     * The road photo lists follow the same rule: they are empty at start and replaced wholesale by
     * their setters, with no link between url and path entries.
     */
    private   List<String> roadUrls = new ArrayList<>();//马路
    private   List<String> roadPaths = new ArrayList<>();


  
    
    /**
     * The voltage and resistance pictures use the same Url/Path pairing. Only their photos are
     * stored here, not any measured numbers.
     */
    private String groundVoltageUrl;//接地电压照
    private String groundVoltagePath;
    private String zeroVoltageUrl;//零火电压图
    private String zeroVoltagePath;
    private String zeroGroundVoltageUrl;//零地电压图
    private String zeroGroundVoltagePath;
    private String fireZeroVoltageUrl;//火零电压图
    private String fireZeroVoltagePath;
    private String fireZeroResistanceUrl;//火零电阻图
    private String fireZeroResistancePath;
    private String fireGroundVoltageUrl;//火地电压图
    private String fireGroundVoltagePath;
    private String fireGroundResistanceUrl;//火地电阻图
    private String fireGroundResistancePath;


    /**
     * Score is a plain int with no range check and reads 0 until set. Comment is null until set.
     */
    private int score;
    private String comment;



    /**
     * 服务详情
     */
    private String getElecType;//取电方式
    /**
     * Because the field name itself starts with get, its accessors are getGetElecType and
     * setGetElecType, and tools that map bean properties by accessor name see the property as
     * getElecType.
     */
    private int zx;//相位
    /**
     * The line and cable groups each have an int id defaulting to 0 plus type, count, brand and
     * spec fields. Every field in a group is independent, so setting the id does not fill in any
     * of the others.
     */
    private int materialLineId;
    private String materialLineType;//线材类型
    private int materialLineNum;//线材数量
    private String materialLineBrand;//线材品牌
    private String materialLineRule;//线材规格
    private int materialDlqId;
    private String materialDlqType;//电缆桥类型
    private int  materialDlqNum;//电缆桥数量
    private  String materialDlqBrand;//电缆桥品牌
    private String materialDlqRule;//电缆桥规格
    /**
     * The fee amount is an int, separate from the addFeeUrl/addFeePath photo pair. None of these
     * three fields is derived from the others.
     */
    private int addFee;//补充缴费
    /**
     * Starts as an empty list, so getCheryParams returns non-null until setCheryParams is handed
     * null.
     */
    private List<OfflineCheryMaterialParamsBean> cheryParams =new ArrayList<OfflineCheryMaterialParamsBean>() ;

    public int getMaterialLineId() {
        return materialLineId;
    }

    public void setMaterialLineId(int materialLineId) {
        this.materialLineId = materialLineId;
    }

    public int getMaterialDlqId() {
        return materialDlqId;
    }

    public void setMaterialDlqId(int materialDlqId) {
        this.materialDlqId = materialDlqId;
    }

    // 按更新时间倒序
    @Override
    public int compareTo(OffLineOrderBean o) {
        // The arguments are swapped so newer orders come first: with this at 100 and o at 200,
        // Long.compare(200, 100) is positive and this sorts after o. Long.compare avoids the
        // overflow that subtracting two longs could give. Equal times return 0, so a stable sort
        // keeps such orders in their input order, while a sorted set or map treats them as the
        // same key and keeps only one.
        return Long.compare(o.getUpateTime(), this.getUpateTime());
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getElecId() {
        return elecId;
    }

    public void setElecId(int elecId) {
        this.elecId = elecId;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getElecName() {
        return elecName;
    }

    public void setElecName(String elecName) {
        this.elecName = elecName;
    }

    public String getElecInNewNo() {
        return elecInNewNo;
    }

    public void setElecInNewNo(String elecInNewNo) {
        this.elecInNewNo = elecInNewNo;
    }

    public long getKdServiceId() {
        return kdServiceId;
    }

    public void setKdServiceId(long kdServiceId) {
        this.kdServiceId = kdServiceId;
    }
    public String getGetElecType() {
        return getElecType;
    }

    public void setGetElecType(String getElecType) {
        this.getElecType = getElecType;
    }

    public  String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getLineStartUrl() {
        return lineStartUrl;
    }

    public void setLineStartUrl(String lineStartUrl) {
        this.lineStartUrl = lineStartUrl;
    }

    public String getLineStartPath() {
        return lineStartPath;
    }

    public void setLineStartPath(String lineStartPath) {
        this.lineStartPath = lineStartPath;
    }

    public String getLineEndUrl() {
        return lineEndUrl;
    }

    public void setLineEndUrl(String lineEndUrl) {
        this.lineEndUrl = lineEndUrl;
    }

    public String getLineEndPath() {
        return lineEndPath;
    }

    public void setLineEndPath(String lineEndPath) {
        this.lineEndPath = lineEndPath;
    }

    public String getElecNoUrl() {
        return elecNoUrl;
    }

    public void setElecNoUrl(String elecNoUrl) {
        this.elecNoUrl = elecNoUrl;
    }

    public String getElecNoPath() {
        return elecNoPath;
    }

    public void setElecNoPath(String elecNoPath) {
        this.elecNoPath = elecNoPath;
    }

    public String getWxNoUrl() {
        return wxNoUrl;
    }

    public void setWxNoUrl(String wxNoUrl) {
        this.wxNoUrl = wxNoUrl;
    }

    public String getWxNoPath() {
        return wxNoPath;
    }

    public void setWxNoPath(String wxNoPath) {
        this.wxNoPath = wxNoPath;
    }

    public String getZhUserUrl() {
        return zhUserUrl;
    }

    public void setZhUserUrl(String zhUserUrl) {
        this.zhUserUrl = zhUserUrl;
    }

    public String getZhUserPath() {
        return zhUserPath;
    }

    public void setZhUserPath(String zhUserPath) {
        this.zhUserPath = zhUserPath;
    }

    public String getMtUrl() {
        return mtUrl;
    }

    public void setMtUrl(String mtUrl) {
        this.mtUrl = mtUrl;
    }

    public String getMtPath() {
        return mtPath;
    }

    public void setMtPath(String mtPath) {
        this.mtPath = mtPath;
    }

    public String getGroundWireUrl() {
        return groundWireUrl;
    }

    public void setGroundWireUrl(String groundWireUrl) {
        this.groundWireUrl = groundWireUrl;
    }

    public String getGroundWirePath() {
        return groundWirePath;
    }

    public void setGroundWirePath(String groundWirePath) {
        this.groundWirePath = groundWirePath;
    }

    public String getElecLineUrl() {
        return elecLineUrl;
    }

    public void setElecLineUrl(String elecLineUrl) {
        this.elecLineUrl = elecLineUrl;
    }

    public String getElecLinePath() {
        return elecLinePath;
    }

    public void setElecLinePath(String elecLinePath) {
        this.elecLinePath = elecLinePath;
    }

    public String getAzConfimUrl() {
        return azConfimUrl;
    }

    public void setAzConfimUrl(String azConfimUrl) {
        this.azConfimUrl = azConfimUrl;
    }

    public String getAzConfimPath() {
        return azConfimPath;
    }

    public void setAzConfimPath(String azConfimPath) {
        this.azConfimPath = azConfimPath;
    }

    public String getAzLineUrl() {
        return azLineUrl;
    }

    public void setAzLineUrl(String azLineUrl) {
        this.azLineUrl = azLineUrl;
    }

    public String getAzLinePath() {
        return azLinePath;
    }

    public void setAzLinePath(String azLinePath) {
        this.azLinePath = azLinePath;
    }

    public String getDisclaimersUrl() {
        return disclaimersUrl;
    }

    public void setDisclaimersUrl(String disclaimersUrl) {
        this.disclaimersUrl = disclaimersUrl;
    }

    public String getDisclaimersPath() {
        return disclaimersPath;
    }

    public void setDisclaimersPath(String disclaimersPath) {
        this.disclaimersPath = disclaimersPath;
    }

    public String getGroundVoltageUrl() {
        return groundVoltageUrl;
    }

    public void setGroundVoltageUrl(String groundVoltageUrl) {
        this.groundVoltageUrl = groundVoltageUrl;
    }

    public String getGroundVoltagePath() {
        return groundVoltagePath;
    }

    public void setGroundVoltagePath(String groundVoltagePath) {
        this.groundVoltagePath = groundVoltagePath;
    }

    public String getZeroVoltageUrl() {
        return zeroVoltageUrl;
    }

    public void setZeroVoltageUrl(String zeroVoltageUrl) {
        this.zeroVoltageUrl = zeroVoltageUrl;
    }

    public String getZeroVoltagePath() {
        return zeroVoltagePath;
    }

    public void setZeroVoltagePath(String zeroVoltagePath) {
        this.zeroVoltagePath = zeroVoltagePath;
    }

    public String getZeroGroundVoltageUrl() {
        return zeroGroundVoltageUrl;
    }

    public void setZeroGroundVoltageUrl(String zeroGroundVoltageUrl) {
        this.zeroGroundVoltageUrl = zeroGroundVoltageUrl;
    }

    public String getZeroGroundVoltagePath() {
        return zeroGroundVoltagePath;
    }

    public void setZeroGroundVoltagePath(String zeroGroundVoltagePath) {
        this.zeroGroundVoltagePath = zeroGroundVoltagePath;
    }

    public String getFireZeroVoltageUrl() {
        return fireZeroVoltageUrl;
    }

    public void setFireZeroVoltageUrl(String fireZeroVoltageUrl) {
        this.fireZeroVoltageUrl = fireZeroVoltageUrl;
    }

    public String getFireZeroVoltagePath() {
        return fireZeroVoltagePath;
    }

    public void setFireZeroVoltagePath(String fireZeroVoltagePath) {
        this.fireZeroVoltagePath = fireZeroVoltagePath;
    }

    public String getFireZeroResistanceUrl() {
        return fireZeroResistanceUrl;
    }

    public void setFireZeroResistanceUrl(String fireZeroResistanceUrl) {
        this.fireZeroResistanceUrl = fireZeroResistanceUrl;
    }

    public String getFireZeroResistancePath() {
        return fireZeroResistancePath;
    }

    public void setFireZeroResistancePath(String fireZeroResistancePath) {
        this.fireZeroResistancePath = fireZeroResistancePath;
    }

    public String getFireGroundVoltageUrl() {
        return fireGroundVoltageUrl;
    }

    public void setFireGroundVoltageUrl(String fireGroundVoltageUrl) {
        this.fireGroundVoltageUrl = fireGroundVoltageUrl;
    }

    public String getFireGroundVoltagePath() {
        return fireGroundVoltagePath;
    }

    public void setFireGroundVoltagePath(String fireGroundVoltagePath) {
        this.fireGroundVoltagePath = fireGroundVoltagePath;
    }

    public String getFireGroundResistanceUrl() {
        return fireGroundResistanceUrl;
    }

    public void setFireGroundResistanceUrl(String fireGroundResistanceUrl) {
        this.fireGroundResistanceUrl = fireGroundResistanceUrl;
    }

    public String getFireGroundResistancePath() {
        return fireGroundResistancePath;
    }

    public void setFireGroundResistancePath(String fireGroundResistancePath) {
        this.fireGroundResistancePath = fireGroundResistancePath;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Read on both sides of compareTo, so this is the only value that decides ordering.
     */
    public long getUpateTime() {
        return upateTime;
    }

    /**
     * Changing the time of an order that is already inside a sorted collection does not move it;
     * the collection must be re-sorted, or the order removed and added again.
     */
    public void setUpateTime(long upateTime) {
        this.upateTime = upateTime;
    }


    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    /**
     * Stored as a raw int with no range check, and it reads 0 until set.
     */
    public int getZx() {
        return zx;
    }

    public void setZx(int zx) {
        this.zx = zx;
    }

    public String getMaterialLineType() {
        return materialLineType;
    }

    public void setMaterialLineType(String materialLineType) {
        this.materialLineType = materialLineType;
    }

    public int getMaterialLineNum() {
        return materialLineNum;
    }

    public void setMaterialLineNum(int materialLineNum) {
        this.materialLineNum = materialLineNum;
    }

    public String getMaterialLineBrand() {
        return materialLineBrand;
    }

    public void setMaterialLineBrand(String materialLineBrand) {
        this.materialLineBrand = materialLineBrand;
    }

    public String getMaterialLineRule() {
        return materialLineRule;
    }

    public void setMaterialLineRule(String materialLineRule) {
        this.materialLineRule = materialLineRule;
    }

    public String getMaterialDlqType() {
        return materialDlqType;
    }

    public void setMaterialDlqType(String materialDlqType) {
        this.materialDlqType = materialDlqType;
    }

    public int getMaterialDlqNum() {
        return materialDlqNum;
    }

    public void setMaterialDlqNum(int materialDlqNum) {
        this.materialDlqNum = materialDlqNum;
    }

    public String getMaterialDlqBrand() {
        return materialDlqBrand;
    }

    public void setMaterialDlqBrand(String materialDlqBrand) {
        this.materialDlqBrand = materialDlqBrand;
    }

    public String getMaterialDlqRule() {
        return materialDlqRule;
    }

    public void setMaterialDlqRule(String materialDlqRule) {
        this.materialDlqRule = materialDlqRule;
    }

    public int getAddFee() {
        return addFee;
    }

    public void setAddFee(int addFee) {
        this.addFee = addFee;
    }

    /**
     * Returns the live list, so callers that add material entries change this order directly.
     */
    public List<OfflineCheryMaterialParamsBean> getCheryParams() {
        return cheryParams;
    }

    /**
     * Replaces the list reference without copying, and passing null leaves getCheryParams
     * returning null.
     */
    public void setCheryParams(List<OfflineCheryMaterialParamsBean> cheryParams) {
        this.cheryParams = cheryParams;
    }
}
