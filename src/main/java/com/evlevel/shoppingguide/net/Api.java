/*
 * Declares every backend route as a Retrofit GET on the one relative path "api", resolved against
 * the base address that ApiClient gives. Methods differ only in the JSON type Gson reads the
 * answer into. The route itself and its arguments travel in the QueryMap, which callers build with
 * ApiParams.params so that "r" and the signature are set. Each method returns a cold RxJava
 * Observable, so no request is sent until something subscribes.
 */
package com.evlevel.shoppingguide.net;

import com.evlevel.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The backend: one address, the route in the signed query's "r".
 */
public interface Api {
    /**
     * This answer is not wrapped in ApiResponse: ResponseCategoryPro declares its own status and
     * data fields, so callers test getStatus() rather than isOk().
     */
    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);
    /**
     * The remaining wrapped routes give their payload through getData(), which is only meaningful
     * when isOk() is true.
     */
    @GET("api")
    Observable<ApiResponse<com.evlevel.shoppingguide.page.personal.bean.UserBean>> getUser(@QueryMap Map<String, String> params);
    /**
     * Used where only the status and message matter, as in the favourites delete, which toasts
     * getMsg() whatever the outcome.
     */
    @GET("api")
    Observable<ApiResponse<String>> getUserText(@QueryMap Map<String, String> params);
    @GET("api")
    Observable<ApiResponse<com.evlevel.shoppingguide.page.personal.bean.AppVersionBean>> getAppVersion(@QueryMap Map<String, String> params);
    @GET("api")
    Observable<ApiResponse<java.util.List<com.evlevel.shoppingguide.page.favorite.bean.CollectGoodsBean>>> getCollectGoods(@QueryMap Map<String, String> params);
    @GET("api")
    Observable<ApiResponse<java.util.List<String>>> getSearchWords(@QueryMap Map<String, String> params);
    @GET("api")
    Observable<ApiResponse<java.util.List<com.evlevel.shoppingguide.model.NormGoodsBean>>> getSearchGoods(@QueryMap Map<String, String> params);
    /**
     * The data type is Object, so Gson reads any JSON value there.
     */
    @GET("api")
    Observable<ApiResponse<Object>> commitFeedback(@QueryMap Map<String, String> params);
    @GET("api")
    Observable<ApiResponse<java.util.List<com.evlevel.shoppingguide.model.db.Today_Classify>>> getHomeCategories(@QueryMap Map<String, String> params);
    @GET("api")
    Observable<ApiResponse<java.util.List<com.evlevel.shoppingguide.model.db.Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, String> params);
    /**
     * Data is read as a flat string-to-string map, so every value must be a JSON string or Gson
     * fails.
     */
    @GET("api")
    Observable<ApiResponse<Map<String, String>>> getFloatAd(@QueryMap Map<String, String> params);
    @GET("api")
    Observable<ApiResponse<java.util.List<com.evlevel.shoppingguide.page.index.home.bean.HomePageModulesListBean>>> getHomeModules(@QueryMap Map<String, String> params);
    @GET("api")
    Observable<ApiResponse<com.evlevel.shoppingguide.page.index.home.bean.HomePickGoods>> getPickGoods(@QueryMap Map<String, String> params);
    /**
     * Like getCategoryPro, this route and the next are read into their own response classes, not
     * into ApiResponse.
     */
    @GET("api")
    Observable<com.evlevel.shoppingguide.page.index.home.bean.ResponseGetCouponTimes> getSavingTimes(@QueryMap Map<String, String> params);
    @GET("api")
    Observable<com.evlevel.shoppingguide.page.index.home.bean.ResponseGoodsList> getGoodsList(@QueryMap Map<String, String> params);
    @GET("api")
    Observable<ApiResponse<java.util.List<com.evlevel.shoppingguide.model.db.Today_Classify>>> getNineCategory(@QueryMap Map<String, String> params);
    // routes: add new methods above this line
}
