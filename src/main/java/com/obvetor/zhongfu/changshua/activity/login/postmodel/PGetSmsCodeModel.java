/*
 * Holds the fields of an SMS code request: phone number, captcha text with its key, referral code
 * and a numeric type. Both presenters serialize it with fastjson, so each getter name here becomes
 * a key in the JSON body.
 */
package com.obvetor.zhongfu.changshua.activity.login.postmodel;

import java.io.Serializable;

public class PGetSmsCodeModel implements Serializable {

  private String captcha;//验证码
  private String captchaKey;
  private String phone;
  private String referralcode;
  /**
   * Boxed, so it can stay unset; fastjson leaves null fields out of the output by default.
   */
  private Integer type;

  public String getCaptcha() {
    return captcha;
  }

  public String getCaptchaKey() {
    return captchaKey;
  }

  public String getPhone() {
    return phone;
  }

  public String getReferralcode() {
    return referralcode;
  }

  public Integer getType() {
    return type;
  }

  public void setCaptcha(String captcha) {
    this.captcha = captcha;
  }

  public void setCaptchaKey(String captchaKey) {
    this.captchaKey = captchaKey;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setReferralcode(String referralcode) {
    this.referralcode = referralcode;
  }

  public void setType(Integer type) {
    this.type = type;
  }
}
