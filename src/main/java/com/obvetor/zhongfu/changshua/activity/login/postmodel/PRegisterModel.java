/*
 * Holds the registration fields: account, password, recommend code and SMS code.
 * RegisterPresenter.register turns the whole object into the JSON body, so each getter name
 * becomes a body key and any field left null is dropped from it.
 */
package com.obvetor.zhongfu.changshua.activity.login.postmodel;

import java.io.Serializable;

public class PRegisterModel implements Serializable {

  private String account;
  private String password;
  private String recommendCode;
  private String smsCode;

  public String getAccount() {
    return account;
  }

  public String getPassword() {
    return password;
  }

  public String getRecommendCode() {
    return recommendCode;
  }

  public String getSmsCode() {
    return smsCode;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setRecommendCode(String recommendCode) {
    this.recommendCode = recommendCode;
  }

  public void setSmsCode(String smsCode) {
    this.smsCode = smsCode;
  }
}
