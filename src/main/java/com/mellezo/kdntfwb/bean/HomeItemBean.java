/*
 * Holds eight strings for one item (a total count, a description and three title-and-number pairs
 * for left, center and right), each read and written through final accessors that subclasses
 * cannot override.
 */
package com.mellezo.kdntfwb.bean;

public class HomeItemBean {

      /**
       * Every field starts as an empty string, so a getter returns "" rather than null until a
       * setter stores something else. Setters do not check their argument, so passing null does
       * make the matching getter return null. Counts and numbers are kept as text, so no
       * arithmetic or format check happens here.
       */
      private String  allElecWorkCount ="";
      private String des ="";
      private String  leftTitle ="";
      private String  leftNum ="";
      private String  centerTitle ="";
      private String  centerNum ="";
      private String rightTitle ="";
      private String rightNum = "";

    public final String getAllElecWorkCount() {
        return allElecWorkCount;
    }

    public final void setAllElecWorkCount(String allElecWorkCount) {
        this.allElecWorkCount = allElecWorkCount;
    }

    public final String getLeftTitle() {
        return leftTitle;
    }

    public final void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public final String getLeftNum() {
        return leftNum;
    }

    public final void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }

    public final String getCenterTitle() {
        return centerTitle;
    }

    public final void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }

    public final String getCenterNum() {
        return centerNum;
    }

    public final void setCenterNum(String centerNum) {
        this.centerNum = centerNum;
    }

    public final String getRightTitle() {
        return rightTitle;
    }

    public final void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public final String getRightNum() {
        return rightNum;
    }

    public final void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }



    public final String getDes() {
        return des;
    }

    public final void setDes(String des) {
        this.des = des;
    }
}
