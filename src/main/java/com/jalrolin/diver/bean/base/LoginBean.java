/*
 * Holds the session data returned at login, such as role, token, member id, certification state,
 * names, coordinates and id card, and saves itself through UserUtils. Most setters return this so
 * calls can be chained; setAuthenticationStatus and setIdCard return void. Three getters add
 * logic: vehicle state defaults to F, the photo path gets the server base prepended, and the
 * approve state is derived from certState and then cached.
 */
package com.jalrolin.diver.bean.base;

import com.jalrolin.Content.ApproveStateInLogin;
import com.jalrolin.diver.utils.UserUtils;
import com.jalrolin.utils.StringUtils;

/**
 * --------------------------------------------------------------
 * 作用:登录的时候返回的数据
 * 文件名:LoginBean
 * --------------------------------------------------------------
 */
public class LoginBean implements ApproveStateInLogin {
    private String role; // 角色
    private String certState;//认证状态
    private String certStateDesc;//认证状态描述
    private String token;
    private String memberPhotoThumb;//图片路径
    private String certName;//用户名
    private String memberId;
    private String checkApproveState;//审核状态
    private String contactName;
    private String vehicleState;
    private String shipLatitude;//运输方经纬度
    private String shipLongitude;
    private String custLatitude;// 货主经纬度，不一定有值
    private String custLongitude;
    private String idCard;
    private String authenticationStatus;

    public String getVehicleState() {
        // An empty or null state is replaced by F and stored, so later reads and toString show F
        // once this getter has run, and isTransport never sees null.
        if (StringUtils.isEmpty(vehicleState)) {
            vehicleState = "F";
        }
        return vehicleState;
    }

    public boolean isTransport() {
        // True only for A; any other value, including the F default, gives false.
        if (getVehicleState().equals("A")) {
            return true;
        } else {
            return false;
        }
    }

    public String getShipLatitude() {
        return shipLatitude;
    }

    public LoginBean setShipLatitude(String shipLatitude) {
        this.shipLatitude = shipLatitude;
        return this;
    }

    public String getShipLongitude() {
        return shipLongitude;
    }

    public LoginBean setShipLongitude(String shipLongitude) {
        this.shipLongitude = shipLongitude;
        return this;
    }

    public String getCustLatitude() {
        return custLatitude;
    }

    public LoginBean setCustLatitude(String custLatitude) {
        this.custLatitude = custLatitude;
        return this;
    }

    public String getCustLongitude() {
        return custLongitude;
    }

    public LoginBean setCustLongitude(String custLongitude) {
        this.custLongitude = custLongitude;
        return this;
    }

    public String getCertName() {
        return certName;
    }

    public LoginBean setCertName(String certName) {
        this.certName = certName;
        return this;
    }

    public String getContactName() {
        return contactName;
    }

    public LoginBean setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public String getMemberPhotoThumb() {
        // Only the relative path is stored and the base is added on every call, so
        // setMemberPhotoThumb expects a relative path. When no thumb was set, the result is the
        // prefix followed by "null".
        return "http://203.0.113.47:80/canggang/" + memberPhotoThumb;
    }

    public LoginBean setMemberPhotoThumb(String memberPhotoThumb) {
        this.memberPhotoThumb = memberPhotoThumb;
        return this;
    }

    public LoginBean setVehicleState(String vehicleState) {
        this.vehicleState = vehicleState;
        return this;
    }

    public String getRole() {
        return role;
    }

    public LoginBean setRole(String role) {
        this.role = role;
        return this;
    }

    public String getCertState() {
        return certState;
    }

    public LoginBean setCertState(String certState) {
        this.certState = certState;
        return this;
    }

    public String getCertStateDesc() {
        return certStateDesc;
    }

    public LoginBean setCertStateDesc(String certStateDesc) {
        this.certStateDesc = certStateDesc;
        return this;
    }

    public String getToken() {
        return token;
    }

    public LoginBean setToken(String token) {
        this.token = token;
        return this;
    }

    public String getMemberId() {
        return memberId;
    }

    public LoginBean setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }


    // Derives the approve state from certState on first access
    public String getCheckApproveState() {
        // Mapping from certState: A gives an empty string, B gives A, C gives P, and R gives R.
        // Any other certState leaves the field null, so the mapping is tried again on the next
        // call, and a null certState throws NullPointerException. Once non-null the result is
        // kept, so a later setCertState has no effect here unless setCheckApproveState is also
        // called.
        if (checkApproveState == null) {
            if (getCertState().equals("A")) {
                checkApproveState = "";
            } else if (getCertState().equals("B")) {
                checkApproveState = "A";
            } else if (getCertState().equals("C")) {
                checkApproveState = "P";
            } else if (getCertState().equals("R")) {
                checkApproveState = "R";
            }
        }
        return checkApproveState;
    }

    public LoginBean setCheckApproveState(String checkApproveState) {
        this.checkApproveState = checkApproveState;
        return this;
    }


    @Override
    public String toString() {
        // Prints only the identity and state fields; coordinates, idCard, authenticationStatus and
        // checkApproveState are left out.
        return "LoginBean{" +
                "role='" + role + '\'' +
                ", certState='" + certState + '\'' +
                ", certStateDesc='" + certStateDesc + '\'' +
                ", token='" + token + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberPhotoThumb='" + memberPhotoThumb + '\'' +
                ", certName='" + certName + '\'' +
                ", contactName='" + contactName + '\'' +
                ", vehicleState='" + vehicleState + '\'' +
                '}';
    }

    public void saveUser() {
        // Hands this whole object to the UserUtils singleton for storage.
        UserUtils.getInstance().save(this);

    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
