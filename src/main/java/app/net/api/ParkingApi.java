package app.net.api;

import com.pelvivik.wwparkingmanage.bean.BaseObjectBean;

import g.a.a.c.f_2;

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
 * Every call returns f_2<BaseObjectBean>. ApiRequestHandler.f casts each item to that type and
 * treats code 200 as success.
 */
public interface ParkingApi {

    /**
     * Paths start with "/", so they resolve from the host root and drop any path part of the base
     * URL.
     */
    @GET("/api/transports")
    f_2<BaseObjectBean> listTransports(@Query("per_page") String perPage, @Query("page") String page);

    @GET("/api/transport-types")
    f_2<BaseObjectBean> listTransportTypes();

    @GET("/api/product-categories")
    f_2<BaseObjectBean> listProductCategories(@Query("market_id") String marketId);

    @GET("/api/markets")
    f_2<BaseObjectBean> listMarkets();

    @GET("/api/driver/profile")
    f_2<BaseObjectBean> getDriverProfile();

    @GET("/api/districts/provinces")
    f_2<BaseObjectBean> listProvinces();

    /**
     * Cities take a province id and areas take a city id, so lookups go provinces, then cities,
     * then areas.
     */
    @GET("/api/districts/cities")
    f_2<BaseObjectBean> listCities(@Query("province_id") int provinceId);

    @GET("/api/districts/areas")
    f_2<BaseObjectBean> listDistrictAreas(@Query("city_id") int cityId);

    @GET("/api/parking-orders")
    f_2<BaseObjectBean> listParkingOrders();

    @GET("/api/sms-code")
    f_2<BaseObjectBean> sendSmsCode(@Query("mobile") String mobile,@Query("source") String source);

    @GET("/api/sms-code/is-valid")
    f_2<BaseObjectBean> isSmsCodeValid(@Query("mobile") String mobile,@Query("sms_code") String smsCode);

    /**
     * The id is placed in the URL path, which Retrofit encodes by default.
     */
    @DELETE("/api/transports/{transport_id}")
    f_2<BaseObjectBean> deleteTransport(@Path("transport_id") String id);

    @FormUrlEncoded
    @PUT("/api/driver")
    f_2<BaseObjectBean> updateDriver(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/driver/login-for-mobile")
    f_2<BaseObjectBean> loginForMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/alipay")
    f_2<BaseObjectBean> createAlipayOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/transports")
    f_2<BaseObjectBean> createTransport(@FieldMap Map<String, String> params);

    /**
     * Combines the path id with form fields in one PUT body.
     */
    @FormUrlEncoded
    @PUT("/api/transports/{transport_id}")
    f_2<BaseObjectBean> updateTransport(@Path("transport_id") String id, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/parking-orders")
    f_2<BaseObjectBean> createParkingOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/driver/register")
    f_2<BaseObjectBean> registerDriver(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("/api/driver/reset-password-for-sms")
    f_2<BaseObjectBean> resetPasswordBySms(@FieldMap Map<String, String> params);
}
