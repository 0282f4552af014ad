/*
 * Holds the ad config answer. It has no constructor arguments or setters, so its fields are set
 * only by reflection, as a JSON deserializer does. Fields left unset read as 0 for ints and null
 * for strings, and toString shows just the code, status and two of the switches.
 */
package com.bz.ziti.diy.loginAndVip.model;

/** Ad config of one app package from api/queryAdIdByPackage. */
public class AdConfigModel {
  private int code;
  private String msg;
  private int status;
  private String adAppId;
  private String splashCodeId;
  private String videoCodeId;
  private String dialogCodeId;
  private String bannerCodeId;
  private String oppo;
  private String vivo;
  private String xiaomi;
  private String huawei;
  private String honor;
  private String three;
  private String tencent;
  private String baidu;
  /**
   * These switches are ints, not booleans, so a missing field reads as 0.
   */
  private int closeAd;
  private int vacationNormal;
  private int adGeneralMode;
  private int isShowSplashAd;
  private String umengId;

  public int getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  public int getStatus() {
    return status;
  }

  public String getAdAppId() {
    return adAppId;
  }

  public String getSplashCodeId() {
    return splashCodeId;
  }

  public String getVideoCodeId() {
    return videoCodeId;
  }

  public String getDialogCodeId() {
    return dialogCodeId;
  }

  public String getBannerCodeId() {
    return bannerCodeId;
  }

  public String getOppo() {
    return oppo;
  }

  public String getVivo() {
    return vivo;
  }

  public String getXiaomi() {
    return xiaomi;
  }

  public String getHuawei() {
    return huawei;
  }

  public String getHonor() {
    return honor;
  }

  public String getThree() {
    return three;
  }

  public String getTencent() {
    return tencent;
  }

  public String getBaidu() {
    return baidu;
  }

  public int getCloseAd() {
    return closeAd;
  }

  public int getVacationNormal() {
    return vacationNormal;
  }

  public int getAdGeneralMode() {
    return adGeneralMode;
  }

  public int getIsShowSplashAd() {
    return isShowSplashAd;
  }

  public String getUmengId() {
    return umengId;
  }

  @Override
  public String toString() {
    // Only four fields are printed; the app id, the code ids and the store-specific strings do not
    // appear in the text.
    return "AdConfigModel{code=" + code + ", status=" + status + ", closeAd=" + closeAd + ", isShowSplashAd=" + isShowSplashAd + "}";
  }
}
