/*
 * Declares, as a Retrofit service interface, the HTTP calls the driver app makes to its backend,
 * together with the URL pieces those calls are built from. Almost every call is a form-encoded
 * POST to a relative path plus the HTML suffix, and Retrofit resolves that path against the base
 * URL the instance is built with. Most calls carry the session token as an ordinary form field,
 * not as a header. Each call returns an RxJava Observable of a BaseResponse wrapper, of
 * ResponseNoData, or of a raw ResponseBody, and no request goes out until that Observable is
 * subscribed. Several endpoints are shared by two or three methods that send different field sets
 * to the same path.
 */
package com.jalrolin.diver.utils.net;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.bean.CityRangeBean;
import com.jalrolin.diver.bean.GoodsListBean;
import com.jalrolin.diver.bean.SettingBean;
import com.jalrolin.diver.bean.TokenBean;
import com.jalrolin.diver.bean.UpLoadImageBean;
import com.jalrolin.diver.bean.base.ApkBean;
import com.jalrolin.diver.bean.base.CheckPayPasswordBean;
import com.jalrolin.diver.bean.base.LoginBean;
import com.jalrolin.diver.bean.base.PayOrderInfo;
import com.jalrolin.diver.bean.base.RealNameBean;
import com.jalrolin.diver.bean.base.RegisterBean;
import com.jalrolin.diver.bean.base.WxOrderInfoBean;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.bean.home.PaySuccessBean;
import com.jalrolin.diver.bean.mine.AccountDetail;
import com.jalrolin.diver.bean.mine.AccountListBean;
import com.jalrolin.diver.bean.mine.BalanceBean;
import com.jalrolin.diver.bean.mine.BankCarListBean;
import com.jalrolin.diver.bean.mine.BankCardTypeBean;
import com.jalrolin.diver.bean.mine.BaseInfoBean;
import com.jalrolin.diver.bean.mine.DrawListBean;
import com.jalrolin.diver.bean.mine.MyManagerBean;
import com.jalrolin.diver.bean.mine.PushDetailBean;
import com.jalrolin.diver.bean.mine.PushListBean;
import com.jalrolin.diver.bean.mine.UnreadCount;
import com.jalrolin.diver.bean.myOrder.BillListBean;
import com.jalrolin.diver.bean.myOrder.ReceiptDetailBean;
import com.jalrolin.diver.home.bean.UpdatePortraitBean;
import com.bigkoo.pickerview.MyRegionBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {

    /**
     * IP and PORT are joined as the prefix of every absolute URL below. Changing either one moves
     * all of those URLs together.
     */
    String IP = "http://203.0.113.1";
    String PORT = ":80";
    /**
     * This prefix ends at the context directory with a trailing slash, so a relative file name can
     * be appended to it directly.
     */
    String IMAGE_PATH_COMMON = IP + PORT + "/canggang/";
    /**
     * The API root ends in a slash, and the COMMON and MEMBER roots below each add one more
     * segment to it. Retrofit only accepts a base URL that ends in a slash, and the relative
     * endpoint paths below append after that slash.
     */
    String BASE_PATH_V11 = IP + PORT + "/canggang/api/v12/";
    String BASE_PATH_COMMON = IP + PORT + "/canggang/api/v12/common/";
    String BASE_PATH_MEMBER = IP + PORT + "/canggang/api/v12/member/";
    /**
     * Appended to every endpoint path in the annotations. For example, LOGIN + HTML becomes
     * "account/login.html", which the base URL then prefixes.
     */
    String HTML = ".html";
    String Logout = IP + PORT + "/canggang/api/v12/member/" + "/account/logout";
    /**
     * AboutUs and CONTRACT are complete page addresses that already end in .html. Unlike the
     * endpoint paths, they take no HTML suffix, and no method in this interface sends a request to
     * them.
     */
    String AboutUs = IP + PORT + "/canggang/aboutus.html";
    String CONTRACT = IP + PORT + "/canggang/contract.html";

    /**
     * These three paths name order and balance detail endpoints. Like every relative path here
     * they have no leading slash, because a leading slash would make Retrofit resolve them from
     * the host root and drop the directory part of the base URL.
     */
    String VEHICLE_JOIN_ORDER_ZERO = "order/vehicleJoinOrderZero";
    String BALANCE_RECHARGE_DETAIL = "order/RechargeOrderDetails";
    String BALANCE_DRAW_DETAIL = "order/withdrawOrderDetails";

    /**
     * This path has no directory segment, so it resolves directly under whichever base URL is
     * configured.
     */
    String GET_AREA_LIST = "getAreaList";

    String INFORMATION_ORDER = "order/payInformation";

    /**
     * The constants from here down are the relative endpoint paths. Their first segment groups
     * them by area: account, order, demindVehicle, wallet, bankcard, baseinfo and so on.
     */
    String SEND_SMS = "account/sendSms";
    String GET_ORDERED_DEMIND_LIST = "demindVehicle/getDemindVehicleList";
    String GET_WAIT_DEMIND_LIST = "demindVehicle/getIndexDemindList";
    String WX_PAY_ORDER_INFO = "order/getOrderForWxpay";
    String ALI_PAY_ORDER_INFO = "order/getOrderForAlipay";
    String GET_WAIT_DEMIND_DETAIL = "demindVehicle/getIndexDehindDetails";
    String QUERY_NEW_APP_VERSION = "app/getAndroid";
    String ALI_RECHARGE = "recharge/getOrderForAlipay";
    String WX_RECHARGE = "recharge/getOrderForWxpay";
    String GET_WAIT_DEMIND_CARRIER_LIST = "demindVehicle/getWaitDemindCarrierList";
    String ADD_MANAGER = "memberVehicle/selectM";
    String PAY_FREIGHT = "order/payFreight";
    String GET_RECEIPT_DETAIL = "demindReceipt/getReceiptDetailsByVehicle";
    String UPLOAD_BILL = "demindReceipt/uploadReceipt";
    String SEARCH_ALREADY_TAKE_ORDER = "vehicle/selectOrder";
    String SEARCH_ORDER = "vehicle/selectCarLook";
    String REGISTER = "account/register";
    String RETRIEVE_CHECK = "account/retrieveCheck";
    String RETRIEVE_PWD = "account/retrievePwd";
    /**
     * CHECK_PAY_PASSWORD, GET_MANAGER_SYS, FORGET_PAY_PASSWORD, PAY_PASSWORD and UPDATE_PORTRAIT
     * all sit under the MemberInfoV12Controller segment.
     */
    String CHECK_PAY_PASSWORD = "MemberInfoV12Controller/searchPayPwd";
    String LOGIN = "account/login";
    String UPDATE_BASE_INFO = "baseinfo/updateInforMation";
    /**
     * GET_BASE_INFO and GET_REAL_NAME hold the same string, so both name one endpoint.
     * getMyRealName posts to GET_MY_REAL_NAME instead.
     */
    String GET_BASE_INFO = "baseinfo/getBaseinfo";
    String GET_REAL_NAME = "baseinfo/getBaseinfo";
    String CHANGE_MOBILE = "baseinfo/changeMobile";
    String SEND_CHANGE_SMS = "baseinfo/sendChangeSms";
    String UPLOAD_LOCATE = "vehicle/upVehicleLocate";
    String GET_MY_REAL_NAME = "baseinfo/getRealname";
    String UPDATE_ARRIVE_STATE = "demindVehicle/uploadArriveTimes";
    String SUBMIT_REAL_NAME = "baseinfo/submitRealname";
    String GET_MY_CAR_LIST = "memberVehicle/getList";
    String DELETE_MANAGER = "memberVehicle/delete";
    String UNBIND_BANK_CARD = "bankcard/deleteBankcard";
    String BIND_BANK_CARD = "bankcard/addBankcard";
    /**
     * The single path combines a state change with a receipt upload. changeCarStateAndUploadBill
     * sends it a free-form field map instead of fixed parameters.
     */
    String UPLOAD_BILL_AND_START = "demindVehicle/changeVehicleDemindSts_uploadReceipt";
    String GET_NAVI_PARAMS = "demindVehicle/selectOneVehicle";//获取导航的函数
    String GET_ACCOUNT_LIST = "wallet/getBillList";
    String UPDATE_PWD = "baseinfo/updatePwd";
    String AGREE_OR_REFUSE = "memberVehicle/updateMemberVehicle";
    String CHANGE_CAR_STATE = "demindVehicle/changeVehicleDemindSts";
    String FREIGHT_ORDER = "order/getVehicleFreightDetails";
    String FREIGHT_ACCOUNT = "order/VehicleSendFreight";
    String GET_DEMIND_DETAIL_MY = "demindVehicle/getDemindVehicleDetails";
    /**
     * Although the constant is named for bills, its path sits under the owner segment, as does
     * GET_GOODS_LIST.
     */
    String GET_BILL_LIST = "owner/selectPhoto";
    String GET_DRAW_LIST = "wallet/carrierVehicle_DrawList";
    String DRAW_CASH = "wallet/drawCash";
    String GET_MANAGER_SYS = "MemberInfoV12Controller/selectOtherCarrierList";
    String FORGET_PAY_PASSWORD = "MemberInfoV12Controller/forgetPaypassword";
    String CHANGE_MOBILE_CHECK = "baseinfo/changeMobileCheck";
    String GET_BALANCE = "wallet/getBalance";
    String INFORMATION_ACCOUNT = "order/VehicleInformationFees";
    String GET_BANK_LIST = "bankcard/getBankList";
    String PAY_PASSWORD = "MemberInfoV12Controller/updatePaypassword";
    String UPDATE_PORTRAIT = "MemberInfoV12Controller/updateMemberPhoto";
    String GET_CITY_RANGE_LIST = "getAmapAreaList";
    String GET_GROUP_LIST = "jmessage/getUserGroupList";
    String GET_GOODS_LIST = "owner/getGoodsList";
    String UPLOAD_IMAGE = "uploadImage";
    String BANK_CARD_LIST = "bankcard/getBankcardList";

    /**
     * These three push paths are used by pushDetail, pushList and pushCount respectively.
     */
    String PUSH_DETAIL = "push/updatePush";
    String PUSH_LIST = "push/getPushList";
    String PUSH_COUNT = "push/pushCount";

    /**
     * Inside the interface, ApiService.HTML and the bare HTML name the same constant. The
     * qualified form on some methods changes nothing on the wire. The body is parsed as a list of
     * MyRegionBean from the picker library.
     */
    @POST(GET_AREA_LIST + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<MyRegionBean>>> getAreaList(@Field("token") String token);

    /**
     * The recharge-detail and draw-detail calls send identical fields and parse into the same
     * AccountDetail type. Only the path differs, so the billId must belong to the matching kind of
     * record.
     */
    @POST(BALANCE_RECHARGE_DETAIL + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<AccountDetail>> getBalanceRechargeDetail(@Field("token") String token,
                                                                     @Field("billId") String billId);

    @POST(BALANCE_DRAW_DETAIL + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<AccountDetail>> getBalanceDrawDetail(@Field("token") String token,
                                                                 @Field("billId") String billId);

    /**
     * This call sends only the token and demindCarrierId, with no amount or payment fields. It
     * parses into PaySuccessBean, the same type payMsgMoney returns.
     */
    @POST(VEHICLE_JOIN_ORDER_ZERO + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PaySuccessBean>> vehicleJoinOrderZero(@Field("token") String token,
                                                                  @Field("demindCarrierId") String demindCarrierId);

    /**
     * The int page arguments are turned into decimal text. For example, page 1 and pageSize 20
     * produce "page=1&pageSize=20" after the token field in the form body. Fields are written in
     * parameter order.
     */
    @POST(PUSH_LIST + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PushListBean>> pushList(@Field("token") String token,
                                                    @Field("page") int page,
                                                    @Field("pageSize") int pageSize);

    /**
     * This call posts to the updatePush path with a single memberPushId. The body parses into
     * PushDetailBean.
     */
    @POST(PUSH_DETAIL + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PushDetailBean>> pushDetail(@Field("token") String token,
                                                        @Field("memberPushId") String memberPushId);

    /**
     * Unlike the other paged lists, this call sends a page number but no pageSize, so the page
     * size is decided by the server.
     */
    @POST(GET_BILL_LIST + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<BillListBean>> getBillList(@Field("token") String token,
                                                       @Field("demindVehicleId") String demindVehicleId,
                                                       @Field("page") int page);

    /**
     * Returns the raw ResponseBody with no converter applied. The subscriber has to read and parse
     * the content itself and close the body, or the connection is not released.
     */
    @POST(GET_GROUP_LIST + ApiService.HTML)
    @FormUrlEncoded
    Observable<ResponseBody> getGroupList(@Field("token") String token);

    /**
     * Sends only the token. The real-name details come back in RealNameBean.
     */
    @POST(GET_MY_REAL_NAME + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<RealNameBean>> getMyRealName(@Field("token") String token);


    @POST(GET_NAVI_PARAMS + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<RealNameBean>> getNaviParams(@Field("token") String token,
                                                         @Field("demindVehicleId") String demindVehicleId);

    /**
     * The form fields follow the parameter order, so demindId is written before token. Callers
     * must pass arguments in this order, since both are Strings and a swap still compiles.
     */
    @POST(GET_WAIT_DEMIND_CARRIER_LIST + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<ManagerListBean>> getWaitDemindCarrierList(@Field("demindId") String demindId,
                                                                       @Field("token") String token,
                                                                       @Field("page") int page,
                                                                       @Field("pageSize") int pageSize);

    /**
     * Same paging shape as pushList: token plus int page and pageSize, with each page parsed into
     * a list wrapper bean.
     */
    @POST(GET_MANAGER_SYS + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<MyManagerBean>> getManagerSys(@Field("token") String token,
                                                          @Field("page") int page,
                                                          @Field("pageSize") int pageSize);

    @POST(GET_DRAW_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<DrawListBean>> getDrawList(@Field("token") String token,
                                                       @Field("page") int page,
                                                       @Field("pageSize") int pageSize);

    @POST(GET_ACCOUNT_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<AccountListBean>> getAccountList(@Field("token") String token,
                                                             @Field("page") int page,
                                                             @Field("pageSize") int pageSize);

    /**
     * The bank card list follows the same paging shape. Its page rows are the bound cards that
     * unbindBankCard and drawCash refer to by cardId.
     */
    @POST(BANK_CARD_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<BankCarListBean>> getBankCarList(@Field("token") String token,
                                                             @Field("page") int page,
                                                             @Field("pageSize") int pageSize);

    /**
     * The goods list comes back as a bare list, with no paging fields sent.
     */
    @POST(GET_GOODS_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<GoodsListBean>>> getGoodsList(@Field("token") String token);

    @GET(GET_CITY_RANGE_LIST + HTML)
    Observable<BaseResponse<List<CityRangeBean>>> getCityRangeList();

    @POST(GET_BALANCE + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<BalanceBean>> getBalance(@Field("token") String token);

    @POST(UPDATE_BASE_INFO + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> updateBaseInfo(@Field("token") String token,
                                              @Field("contactName") String contactName,
                                              @Field("telephone") String telephone,
                                              @Field("maxLoad") String maxLoad);


    @FormUrlEncoded
    @POST(GET_BASE_INFO + HTML)
    Observable<BaseResponse<BaseInfoBean>> getBaseinfo(@Field("token") String token);

    /**
     * The response is typed directly as a list of the nested RowsBean rows, with no outer page
     * wrapper.
     */
    @FormUrlEncoded
    @POST(GET_BANK_LIST + HTML)
    Observable<BaseResponse<List<BankCardTypeBean.RowsBean>>> getCardTypeList(@Field("token") String token);

    /**
     * memberPhotoFile is sent as a text form field, not as file bytes. uploadImage is the only
     * multipart call in this interface.
     */
    @FormUrlEncoded
    @POST(UPDATE_PORTRAIT + HTML)
    Observable<BaseResponse<UpdatePortraitBean>> updatePortrait(@Field("token") String token,
                                                                @Field("memberPhotoFile") String memberPhotoFile);

    /**
     * Posts to GET_BASE_INFO with the same single token field as getBaseinfo and parses into the
     * same type, so both methods make an identical request.
     */
    @POST(GET_BASE_INFO + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<BaseInfoBean>> getRealname(@Field("token") String token);

    @Multipart
    @POST(UPLOAD_IMAGE + HTML)
    Observable<BaseResponse<UpLoadImageBean>> uploadImage(@Part("token") String token,
                                                          @Part List<MultipartBody.Part> imgs);


    /**
     * submitPersonalRealname and submitDiverRealname post to the same endpoint with different
     * field sets, and both carry certType. File fields here are String values, not uploaded bytes.
     */
    @POST(SUBMIT_REAL_NAME + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> submitPersonalRealname(@Field("certType") String certType,
                                                      @Field("certNo") String certNo,
                                                      @Field("telephone") String telephone,
                                                      @Field("contactName") String contactName,
                                                      @Field("transportFile") String transportFile,
                                                      @Field("idcardpositiveFile") String idcardpositiveFile,
                                                      @Field("idcardreverseFile") String idcardreverseFile,
                                                      @Field("token") String token);

    /**
     * This call takes 21 positional String arguments. Two neighbours such as drivingLicenseNo and
     * driverLicenseNo can be swapped without any compile error, so callers should match arguments
     * to field names one by one. Vehicle dimensions and weights are sent exactly as the caller
     * formats them.
     */
    @POST(SUBMIT_REAL_NAME + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> submitDiverRealname(@Field("certType") String certType,
                                                   @Field("telephone") String telephone,
                                                   @Field("contactName") String contactName,
                                                   @Field("belongedCompany") String belongedCompany,
                                                   @Field("maxLoad") String maxLoad,
                                                   @Field("plateNumber") String plateNumber,
                                                   @Field("token") String token,
                                                   @Field("vehiclelicenceFile") String vehiclelicenceFile,
                                                   @Field("driverlicenseFile") String driverlicenseFile,
                                                   @Field("vehiclephotoFile") String vehiclephotoFile,

                                                   @Field("vehicleWeight") String vehicleWeight,
                                                   @Field("vehicleWidth") String vehicleWidth,
                                                   @Field("vehicleSize") String vehicleSize,
                                                   @Field("vehicleLength") String vehicleLength,
                                                   @Field("vehicleHeight") String vehicleHeight,
                                                   @Field("vehicleAxis") String vehicleAxis,
                                                   @Field("carType") String carType,
                                                   @Field("idCard") String idCard,
                                                   @Field("drivingLicenseNo") String drivingLicenseNo,
                                                   @Field("driverLicenseNo") String driverLicenseNo,
                                                   @Field("carPlateColor") String carPlateColor);


    /**
     * Sends only the token and parses the unread count into UnreadCount.
     */
    @FormUrlEncoded
    @POST(PUSH_COUNT + HTML)
    Observable<BaseResponse<UnreadCount>> pushCount(@Field("token") String token);


    /**
     * The response parses into the same MyManagerBean.RowsBean row type that getManagerSys
     * returns, but here it comes as a plain list without paging.
     */
    @POST(GET_MY_CAR_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<List<MyManagerBean.RowsBean>>> getMyCarList(@Field("accountType") String accountType,
                                                                        @Field("memberIdV") String memberIdV,
                                                                        @Field("token") String token);

    /**
     * Sends the old and new password as plain form fields, with the token last.
     */
    @POST(UPDATE_PWD + HTML)
    @FormUrlEncoded
    Observable<ResponseNoData> updatePwd(@Field("oldPassword") String oldPassword,
                                         @Field("password") String password,
                                         @Field("token") String token);

    /**
     * memberVehicleId picks the link to delete. Only the response status comes back.
     */
    @FormUrlEncoded
    @POST(DELETE_MANAGER + ApiService.HTML)
    Observable<ResponseNoData> deleteManager(@Field("token") String token,
                                             @Field("memberVehicleId") String memberVehicleId);

    /**
     * sendChangeSms sends the token as well as type and mobile. smsCode further down sends only
     * type and mobile and returns a TokenBean.
     */
    @FormUrlEncoded
    @POST(SEND_CHANGE_SMS + ApiService.HTML)
    Observable<ResponseNoData> sendChangeSms(@Field("type") String type,
                                             @Field("mobile") String mobile,
                                             @Field("token") String token);

    /**
     * changeMobile takes a changeToken separate from the session token. changeMobileCheck below is
     * the call in this interface that returns a TokenBean after an SMS code check.
     */
    @FormUrlEncoded
    @POST(CHANGE_MOBILE + ApiService.HTML)
    Observable<ResponseNoData> changeMobile(@Field("mobile") String mobile,
                                            @Field("smsCode") String smsCode,
                                            @Field("changeToken") String changeToken,
                                            @Field("token") String token);

    /**
     * Only the SMS code and the session token are sent. The response carries a TokenBean.
     */
    @FormUrlEncoded
    @POST(CHANGE_MOBILE_CHECK + ApiService.HTML)
    Observable<BaseResponse<TokenBean>> changeMobileCheck(@Field("smsCode") String smsCode,
                                                          @Field("token") String token);

    /**
     * cardId selects the card to remove, and only the status comes back.
     */
    @FormUrlEncoded
    @POST(UNBIND_BANK_CARD + ApiService.HTML)
    Observable<ResponseNoData> unbindBankCard(@Field("token") String token,
                                              @Field("cardId") String cardId);

    /**
     * All six values are positional Strings. custName and name are separate fields, so callers
     * must keep them in this order.
     */
    @FormUrlEncoded
    @POST(BIND_BANK_CARD + ApiService.HTML)
    Observable<ResponseNoData> bindBankCard(@Field("token") String token,
                                            @Field("custName") String custName,
                                            @Field("name") String name,
                                            @Field("idCard") String idCard,
                                            @Field("bankNo") String bankNo,
                                            @Field("bankType") String bankType);


    /**
     * Form field names are case-sensitive on the wire, so the capitalised MemberIdM here, and
     * PayPassword and OldPaypassword further down, must be kept exactly as written. sts carries
     * the agree or refuse choice as text.
     */
    @FormUrlEncoded
    @POST(AGREE_OR_REFUSE + ApiService.HTML)
    Observable<ResponseNoData> agreeOrRefuse(@Field("MemberIdM") String MemberIdM,
                                             @Field("sts") String sts,
                                             @Field("memberVehicleId") String memberVehicleId,
                                             @Field("token") String token);

    /**
     * state is sent as text exactly as the caller gives it, with no validation or mapping here.
     */
    @FormUrlEncoded
    @POST(CHANGE_CAR_STATE + ApiService.HTML)
    Observable<ResponseNoData> changeCarState(@Field("token") String token,
                                              @Field("state") String state,
                                              @Field("demindVehicleId") String demindVehicleId);

    /**
     * amount is a String, so the caller decides its decimal formatting; nothing here converts or
     * checks it. payPwd is sent as a plain form field.
     */
    @FormUrlEncoded
    @POST(DRAW_CASH + ApiService.HTML)
    Observable<ResponseNoData> drawCash(@Field("token") String token,
                                        @Field("cardId") String cardId,
                                        @Field("amount") String amount,
                                        @Field("payPwd") String payPwd);

    /**
     * Sends only the token and the vehicle demand id.
     */
    @FormUrlEncoded
    @POST(UPDATE_ARRIVE_STATE + ApiService.HTML)
    Observable<ResponseNoData> updateArriveState(@Field("token") String token,
                                                 @Field("demindVehicleId") String demindVehicleId);

    /**
     * Every coordinate and time value is a String, so precision and format depend entirely on the
     * caller. For example, String.valueOf(116.397) is sent as "116.397".
     */
    @FormUrlEncoded
    @POST(UPLOAD_LOCATE + ApiService.HTML)
    Observable<ResponseNoData> uploadLocate(@Field("token") String token,
                                            @Field("longitude") String longitude,
                                            @Field("latitude") String latitude,
                                            @Field("speed") String speed,
                                            @Field("bearing") String bearing,
                                            @Field("locationTime") String locationTime,
                                            @Field("createTime") String createTime);

    /**
     * setPayPassword and changePayPassword post to the same PAY_PASSWORD path and both send
     * strType. changePayPassword adds OldPaypassword as a fourth field.
     */
    @FormUrlEncoded
    @POST(PAY_PASSWORD + ApiService.HTML)
    Observable<ResponseNoData> setPayPassword(@Field("token") String token,
                                              @Field("strType") String strType,
                                              @Field("PayPassword") String payPassword);

    @FormUrlEncoded
    @POST(PAY_PASSWORD + ApiService.HTML)
    Observable<ResponseNoData> changePayPassword(@Field("token") String token,
                                                 @Field("strType") String strType,
                                                 @Field("PayPassword") String payPassword,
                                                 @Field("OldPaypassword") String oldPayPassword);

    /**
     * forgetPayPassword sends the mobile and SMS code along with the new PayPassword, instead of
     * an old password.
     */
    @FormUrlEncoded
    @POST(FORGET_PAY_PASSWORD + ApiService.HTML)
    Observable<ResponseNoData> forgetPayPassword(@Field("token") String token,
                                                 @Field("strType") String strType,
                                                 @Field("mobile") String mobile,
                                                 @Field("smsCode") String smsCode,
                                                 @Field("PayPassword") String payPassword);

    /**
     * The freight-order and information-order calls send the same two fields and parse into
     * HomeOrderBean.RowsBean. Only the path differs.
     */
    @FormUrlEncoded
    @POST(FREIGHT_ORDER + ApiService.HTML)
    Observable<BaseResponse<HomeOrderBean.RowsBean>> getFreightOrder(@Field("token") String token,
                                                                     @Field("billId") String billId);

    @FormUrlEncoded
    @POST(INFORMATION_ORDER + ApiService.HTML)
    Observable<BaseResponse<HomeOrderBean.RowsBean>> getInformationOrder(@Field("token") String token,
                                                                         @Field("billId") String billId);

    /**
     * The freight-account and information-account calls below mirror the pair above but parse into
     * AccountDetail.
     */
    @FormUrlEncoded
    @POST(FREIGHT_ACCOUNT + ApiService.HTML)
    Observable<BaseResponse<AccountDetail>> getFreightAccount(@Field("token") String token,
                                                              @Field("billId") String billId);

    @FormUrlEncoded
    @POST(INFORMATION_ACCOUNT + ApiService.HTML)
    Observable<BaseResponse<AccountDetail>> getInformationAccount(@Field("token") String token,
                                                                  @Field("billId") String billId);

    /**
     * Looks up one of the driver's own orders by demindVehicleId, while getOrderDetailWaitTake
     * looks one up by demindId.
     */
    @FormUrlEncoded
    @POST(GET_DEMIND_DETAIL_MY + ApiService.HTML)
    Observable<BaseResponse<HomeOrderBean.RowsBean>> getOrderDetailMyOrder(@Field("token") String token,
                                                                           @Field("demindVehicleId") String demindVehicleId);

    /**
     * Every map entry becomes one form field, so keys must be the exact field names the endpoint
     * expects. Retrofit throws IllegalArgumentException when the call is made if the map, or any
     * key or value in it, is null.
     */
    @FormUrlEncoded
    @POST(UPLOAD_BILL_AND_START + ApiService.HTML)
    Observable<ResponseNoData> changeCarStateAndUploadBill(@FieldMap Map<String, String> map);

    /**
     * Sends the mobile number of the person to add along with the token.
     */
    @FormUrlEncoded
    @POST(ADD_MANAGER + ApiService.HTML)
    Observable<ResponseNoData> addManager(@Field("token") String token,
                                          @Field("mobile") String mobile);

    /**
     * Login sends no token. mobile, password, accountType and registerId go as plain form fields,
     * and the LoginBean in the response is parsed from the body.
     */
    @FormUrlEncoded
    @POST(LOGIN + ApiService.HTML)
    Observable<BaseResponse<LoginBean>> login(@Field("mobile") String mobile,
                                              @Field("password") String password,
                                              @Field("accountType") String accountType,
                                              @Field("registerId") String registerId);

    /**
     * Because Logout is absolute, this request ignores the configured base URL. The response
     * payload is parsed as a plain String.
     */
    @FormUrlEncoded
    @POST(Logout + HTML)
    Observable<BaseResponse<String>> logout(@Field("token") String token);

    /**
     * Sends no token: type and mobile are the only fields. The response carries a TokenBean.
     */
    @FormUrlEncoded
    @POST(SEND_SMS + ApiService.HTML)
    Observable<BaseResponse<TokenBean>> smsCode(@Field("type") String type,
                                                @Field("mobile") String mobile);


    /**
     * Parses into the same HomeOrderBean.RowsBean detail type as getOrderDetailMyOrder, but is
     * keyed by demindId.
     */
    @FormUrlEncoded
    @POST(GET_WAIT_DEMIND_DETAIL + ApiService.HTML)
    Observable<BaseResponse<HomeOrderBean.RowsBean>> getOrderDetailWaitTake(@Field("token") String token,
                                                                            @Field("demindId") String demindId);

    /**
     * Sends no token, only apkType. The result is parsed into ApkBean.
     */
    @POST(QUERY_NEW_APP_VERSION + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<ApkBean>> queryNewAppVersion(@Field("apkType") String apkType);


    //微信加单支付
    @POST(WX_PAY_ORDER_INFO + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<WxOrderInfoBean>> wxPayMsgCost(@Field("token") String token,
                                                           @Field("payMode") String payMode,
                                                           @Field("orderType") String orderType,
                                                           @Field("demindCarrierId") String demindCarrierId,
                                                           @Field("paySituation") String paySituation,
                                                           @Field("deviceType") String deviceType,
                                                           @Field("amount") String amount);

    //微信出价支付
    @POST(WX_PAY_ORDER_INFO + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<WxOrderInfoBean>> wxPayMsgCost2(@Field("token") String token,
                                                            @Field("payMode") String payMode,
                                                            @Field("orderType") String orderType,
                                                            @Field("demindCarrierId") String demindCarrierId,
                                                            @Field("demindVehicleId") String demindVehicleId,
                                                            @Field("paySituation") String paySituation,
                                                            @Field("deviceType") String deviceType,
                                                            @Field("amount") String amount);

    /**
     * The WeChat recharge sends deviceType, while the Alipay recharge below sends the same fields
     * without it. The two parse into different order-info types.
     */
    @FormUrlEncoded
    @POST(WX_RECHARGE + ApiService.HTML)
    Observable<BaseResponse<WxOrderInfoBean>> wxRechargePay(@Field("token") String token,
                                                            @Field("amount") String amount,
                                                            @Field("payMode") String payMode,
                                                            @Field("payType") String payType,
                                                            @Field("deviceType") String deviceType);


    //支付宝加单支付
    @POST(ALI_PAY_ORDER_INFO + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PayOrderInfo>> aliPay(@Field("token") String token,
                                                  @Field("payMode") String payMode,
                                                  @Field("orderType") String orderType,
                                                  @Field("demindCarrierId") String demindCarrierId,
                                                  @Field("paySituation") String paySituation,
                                                  @Field("amount") String amount);

    //支付宝出价支付
    @POST(ALI_PAY_ORDER_INFO + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PayOrderInfo>> aliPay2(@Field("token") String token,
                                                   @Field("payMode") String payMode,
                                                   @Field("orderType") String orderType,
                                                   @Field("demindCarrierId") String demindCarrierId,
                                                   @Field("demindVehicleId") String demindVehicleId,
                                                   @Field("paySituation") String paySituation,
                                                   @Field("amount") String amount);

    /**
     * amount, payMode and payType are passed through as text.
     */
    @POST(ALI_RECHARGE + ApiService.HTML)
    @FormUrlEncoded
    Observable<BaseResponse<PayOrderInfo>> aliRecharge(@Field("token") String token,
                                                       @Field("amount") String amount,
                                                       @Field("payMode") String payMode,
                                                       @Field("payType") String payType);

    // 已接单 workTogether 列表
    @POST(GET_ORDERED_DEMIND_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<HomeOrderBean>> getWorkTogetherOrderList(@Field("token") String token,
                                                                     @Field("sortMode") String sortMode,
                                                                     @Field("goodsCode") String goodsCode,
                                                                     @Field("loadStarttime") String loadStarttime,
                                                                     @Field("loadEndtime") String loadEndtime,
                                                                     @Field("originCity") String originCity,
                                                                     @Field("custCity") String custCity,
                                                                     @Field("page") String page,
                                                                     @Field("pageSize") String pageSize,
                                                                     @Field("carrierMemberId") String carrierMemberId);

    // 我的订单列表
    @POST(GET_ORDERED_DEMIND_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<HomeOrderBean>> getOrderedDemindList(@Field("state") String state,
                                                                 @Field("token") String token,
                                                                 @Field("sortMode") String sortMode,
                                                                 @Field("goodsCode") String goodsCode,
                                                                 @Field("loadStarttime") String loadStarttime,
                                                                 @Field("loadEndtime") String loadEndtime,
                                                                 @Field("originCity") String originCity,
                                                                 @Field("custCity") String custCity,
                                                                 @Field("page") String page,
                                                                 @Field("pageSize") String pageSize);

    /**
     * page and pageSize are Strings here, unlike the int paging parameters above, so the caller
     * formats them. The filter fields match getOrderedDemindList except that there is no state
     * field.
     */
    @POST(GET_WAIT_DEMIND_LIST + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<HomeOrderBean>> getWaitDemindList(@Field("token") String token,
                                                              @Field("sortMode") String sortMode,
                                                              @Field("goodsCode") String goodsCode,
                                                              @Field("loadStarttime") String loadStarttime,
                                                              @Field("loadEndtime") String loadEndtime,
                                                              @Field("originCity") String originCity,
                                                              @Field("custCity") String custCity,
                                                              @Field("page") String page,
                                                              @Field("pageSize") String pageSize);


    /**
     * Returns a TokenBean for a mobile and SMS code pair. retrievePwd below then takes a token
     * together with the new password instead of the mobile and code.
     */
    @POST(RETRIEVE_CHECK + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<TokenBean>> retrieveCheck(@Field("mobile") String mobile,
                                                      @Field("smsCode") String smsCode);

    /**
     * password is sent as a plain form field next to the token.
     */
    @POST(RETRIEVE_PWD + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<TokenBean>> retrievePwd(@Field("password") String password,
                                                    @Field("token") String token);

    /**
     * Sends only the token. The result in CheckPayPasswordBean comes back for the caller to
     * inspect.
     */
    @POST(CHECK_PAY_PASSWORD + HTML)
    @FormUrlEncoded
    Observable<BaseResponse<CheckPayPasswordBean>> checkPayPassword(@Field("token") String token);

    //注册
    @FormUrlEncoded
    @POST(REGISTER + ApiService.HTML)
    Observable<BaseResponse<RegisterBean>> register(@Field("accountType") String accountType,
                                                    @Field("mobile") String mobile,
                                                    @Field("smsCode") String smsCode,
                                                    @Field("password") String password,
                                                    @Field("idCard") String idCard,
                                                    @Field("contactName") String contactName,
                                                    @Field("registerId") String registerId);

    /**
     * searchOrder and searchAlreadyTakeOrder send identical fields in the same order and differ
     * only in path. page and pageSize are ints and are sent as decimal text.
     */
    @FormUrlEncoded
    @POST(SEARCH_ORDER + ApiService.HTML)
    Observable<BaseResponse<HomeOrderBean>> searchOrder(@Field("token") String token,
                                                        @Field("custFactory") String custFactory,
                                                        @Field("goodsName") String goodsName,
                                                        @Field("loadStarttime") String loadStarttime,
                                                        @Field("loadEndtime") String loadEndtime,
                                                        @Field("page") int page,
                                                        @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST(SEARCH_ALREADY_TAKE_ORDER + ApiService.HTML)
    Observable<BaseResponse<HomeOrderBean>> searchAlreadyTakeOrder(@Field("token") String token,
                                                                   @Field("custFactory") String custFactory,
                                                                   @Field("goodsName") String goodsName,
                                                                   @Field("loadStarttime") String loadStarttime,
                                                                   @Field("loadEndtime") String loadEndtime,
                                                                   @Field("page") int page,
                                                                   @Field("pageSize") int pageSize);


    /**
     * uploadAllBill, uploadBill and uploadArriveBill all post to UPLOAD_BILL. This one takes a
     * HashMap, so the caller can send any field set. The same null rules as for
     * changeCarStateAndUploadBill apply.
     */
    @FormUrlEncoded
    @POST(UPLOAD_BILL + ApiService.HTML)
    Observable<ResponseNoData> uploadAllBill(@FieldMap HashMap<String, String> map);

    /**
     * Sends the primary weight, time and receipt file fields for one vehicle demand.
     */
    @FormUrlEncoded
    @POST(UPLOAD_BILL + ApiService.HTML)
    Observable<ResponseNoData> uploadBill(@Field("token") String token,
                                          @Field("demindVehicleId") String demindVehicleId,
                                          @Field("primaryWeight") String primaryWeight,
                                          @Field("primaryTime") String primaryTime,
                                          @Field("primaryReceiptFile") String primaryReceiptFile);

    /**
     * Sends the arrival-side fields, weight, arrivalTime, cardId and receiptFile, to the same
     * endpoint as uploadBill.
     */
    @FormUrlEncoded
    @POST(UPLOAD_BILL + ApiService.HTML)
    Observable<ResponseNoData> uploadArriveBill(@Field("token") String token,
                                                @Field("demindVehicleId") String demindVehicleId,
                                                @Field("weight") String weight,
                                                @Field("arrivalTime") String arrivalTime,
                                                @Field("cardId") String cardId,
                                                @Field("receiptFile") String receiptFile);

    /**
     * demindVehicleId selects the receipt, which is parsed into ReceiptDetailBean.
     */
    @FormUrlEncoded
    @POST(GET_RECEIPT_DETAIL + ApiService.HTML)
    Observable<BaseResponse<ReceiptDetailBean>> getReceiptDetail(@Field("token") String token,
                                                                 @Field("demindVehicleId") String demindVehicleId);

    @POST("getSetting.html")
    Observable<BaseResponse<SettingBean>> settingTelGet();

    /**
     * payMsgMoney and payMsgMoney2 post to PAY_FREIGHT with a payment password. The second method
     * adds demindVehicleId between demindCarrierId and orderType, just as wxPayMsgCost2 and
     * aliPay2 extend their single-id forms.
     */
    @FormUrlEncoded
    @POST(PAY_FREIGHT + ApiService.HTML)
    Observable<BaseResponse<PaySuccessBean>> payMsgMoney(@Field("token") String token,
                                                         @Field("payPwd") String payPwd,
                                                         @Field("demindCarrierId") String demindCarrierId,
                                                         @Field("orderType") String orderType,
                                                         @Field("payMode") String payMode,
                                                         @Field("paySituation") String paySituation,
                                                         @Field("amount") String amount);

    /**
     * The extra demindVehicleId parameter moves every later argument one place to the right. A
     * caller switching from payMsgMoney must shift its remaining arguments to match.
     */
    @FormUrlEncoded
    @POST(PAY_FREIGHT + ApiService.HTML)
    Observable<BaseResponse<PaySuccessBean>> payMsgMoney2(@Field("token") String token,
                                                          @Field("payPwd") String payPwd,
                                                          @Field("demindCarrierId") String demindCarrierId,
                                                          @Field("demindVehicleId") String demindVehicleId,
                                                          @Field("orderType") String orderType,
                                                          @Field("payMode") String payMode,
                                                          @Field("paySituation") String paySituation,
                                                          @Field("amount") String amount);
}
