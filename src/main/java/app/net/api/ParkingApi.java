/*
 * Declares the parking backend's REST endpoints for Retrofit: transports, transport types, product
 * categories, markets, districts, parking orders, SMS codes, driver account and Alipay orders. GET
 * methods pass values as query parameters. Form methods send a caller-built string map as
 * url-encoded fields, and two methods put an id into the path. Every path starts with a slash, so
 * Retrofit resolves it against the base URL's host and drops any path the base URL has.
 */
package app.net.api;

import com.pelvivik.wwparkingmanage.bean.BaseObjectBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every call returns Observable<BaseObjectBean>. ApiRequestHandler.f casts each item to that type and
 * treats code 200 as success.
 */
public interface ParkingApi {

    /**
     * Paging values are strings, and Retrofit leaves out a query parameter whose value is null.
     */
    @GET("/api/transports")
    Observable<BaseObjectBean> listTransports(@Query("per_page") String perPage, @Query("page") String page);

    @GET("/api/transport-types")
    Observable<BaseObjectBean> listTransportTypes();

    @GET("/api/product-categories")
    Observable<BaseObjectBean> listProductCategories(@Query("market_id") String marketId);

    @GET("/api/markets")
    Observable<BaseObjectBean> listMarkets();

    @GET("/api/driver/profile")
    Observable<BaseObjectBean> getDriverProfile();

    @GET("/api/districts/provinces")
    Observable<BaseObjectBean> listProvinces();

    /**
     * An int cannot be null, so province_id is always sent.
     */
    @GET("/api/districts/cities")
    Observable<BaseObjectBean> listCities(@Query("province_id") int provinceId);

    @GET("/api/districts/areas")
    Observable<BaseObjectBean> listDistrictAreas(@Query("city_id") int cityId);

    @GET("/api/parking-orders")
    Observable<BaseObjectBean> listParkingOrders();

    @GET("/api/sms-code")
    Observable<BaseObjectBean> sendSmsCode(@Query("mobile") String mobile,@Query("source") String source);

    @GET("/api/sms-code/is-valid")
    Observable<BaseObjectBean> isSmsCodeValid(@Query("mobile") String mobile,@Query("sms_code") String smsCode);

    /**
     * Retrofit URL-encodes the id and throws IllegalArgumentException when it is null.
     */
    @DELETE("/api/transports/{transport_id}")
    Observable<BaseObjectBean> deleteTransport(@Path("transport_id") String id);

    @FormUrlEncoded
    @PUT("/api/driver")
    Observable<BaseObjectBean> updateDriver(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/driver/login-for-mobile")
    Observable<BaseObjectBean> loginForMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/alipay")
    Observable<BaseObjectBean> createAlipayOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/transports")
    Observable<BaseObjectBean> createTransport(@FieldMap Map<String, String> params);

    /**
     * The transport id goes into the path, and the changed fields go in a form-encoded PUT body.
     */
    @FormUrlEncoded
    @PUT("/api/transports/{transport_id}")
    Observable<BaseObjectBean> updateTransport(@Path("transport_id") String id, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/parking-orders")
    Observable<BaseObjectBean> createParkingOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/driver/register")
    Observable<BaseObjectBean> registerDriver(@FieldMap Map<String, String> params);

    /**
     * A PUT carries this SMS-based password reset, with its fields in a form body.
     */
    @FormUrlEncoded
    @PUT("/api/driver/reset-password-for-sms")
    Observable<BaseObjectBean> resetPasswordBySms(@FieldMap Map<String, String> params);
}
