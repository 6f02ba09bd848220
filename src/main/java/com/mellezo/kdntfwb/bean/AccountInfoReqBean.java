package com.mellezo.kdntfwb.bean;

/** The profile edit sent to system/kdServiceWorkerNew/edit: the worker's fields as shown, dates as text. */
public class AccountInfoReqBean {
    private int id;
    private int kdServiceId;
    private String workerName;
    private String tel;
    private String sex;
    private String age;
    private String idCard;
    private String safeNo;
    private String safeNoTime;
    private String zgTime;
    private String zhengImgs;
    private String fanImgs;
    private String idImgs;
    private String zgImgs;
    private String faceRecognitionImg;

    public void setId(int id) { this.id = id; }
    public void setKdServiceId(int kdServiceId) { this.kdServiceId = kdServiceId; }
    public void setWorkerName(String workerName) { this.workerName = workerName; }
    public void setTel(String tel) { this.tel = tel; }
    public void setSex(String sex) { this.sex = sex; }
    public void setAge(String age) { this.age = age; }
    public void setIdCard(String idCard) { this.idCard = idCard; }
    public void setSafeNo(String safeNo) { this.safeNo = safeNo; }
    public void setSafeNoTime(String safeNoTime) { this.safeNoTime = safeNoTime; }
    public void setZgTime(String zgTime) { this.zgTime = zgTime; }
    public void setZhengImgs(String zhengImgs) { this.zhengImgs = zhengImgs; }
    public void setFanImgs(String fanImgs) { this.fanImgs = fanImgs; }
    public void setIdImgs(String idImgs) { this.idImgs = idImgs; }
    public void setZgImgs(String zgImgs) { this.zgImgs = zgImgs; }
    public void setFaceRecognitionImg(String faceRecognitionImg) { this.faceRecognitionImg = faceRecognitionImg; }
}
