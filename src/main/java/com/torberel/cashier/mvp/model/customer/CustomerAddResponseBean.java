package com.torberel.cashier.mvp.model.customer;

/**
 * Values of the "add member" form, built in code and sent as request parameters.
 * gender is "0" for male and "1" for female.
 */
public class CustomerAddResponseBean {

    private String name;
    private String mobile;
    private String gender;
    private String phoneNationCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoneNationCode() {
        return phoneNationCode;
    }

    public void setPhoneNationCode(String phoneNationCode) {
        this.phoneNationCode = phoneNationCode;
    }
}
