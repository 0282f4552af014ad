/*
 * Envelope of a backend answer with a code, a message and a user in obj. UserManager treats code
 * 200 with a user as success, and -1 as a user the backend no longer knows.
 */
package com.bz.ziti.diy.loginAndVip.model;

/** Backend answer carrying a user. */
public class ApiModel {
  public int code;
  public String msg;
  public User obj;

  /** The account as the backend returns it. */
  public static class User {
    /**
     * Strings start empty, so the getters give "" unless a deserializer writes null.
     */
    private String userId = "";
    private String username = "";
    private String nickName = "";
    private String loginType = "";
    private String password = "";
    /**
     * UserManager.isVip counts only 1 as VIP, and expireVip sets this to 0.
     */
    private int isVip;

    public String getUserId() {
      return userId;
    }

    public String getUsername() {
      return username;
    }

    public String getNickName() {
      return nickName;
    }

    public String getLoginType() {
      return loginType;
    }

    public String getPassword() {
      return password;
    }

    public void setPassword(String password) {
      this.password = password;
    }

    public int getIsVip() {
      return isVip;
    }

    public void setIsVip(int isVip) {
      this.isVip = isVip;
    }
  }
}
