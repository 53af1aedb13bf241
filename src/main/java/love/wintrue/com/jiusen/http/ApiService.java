package love.wintrue.com.jiusen.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    /**
     * get请求
     * @param headers 头
     * @param url 变化地址
     * @param map 请求参数
     * @return
     */
    @GET
    Observable<ResponseBody> getResponseBody(@HeaderMap Map<String, Object> headers, @Url String url, @QueryMap Map<String, Object> map);

    /**
     * get请求
     * @param headers 头
     * @param url 变化地址
     * @param requestBody 参数集合
     * @return
     */
    @GET
    Observable<ResponseBody> getResponseBody(@HeaderMap Map<String, Object> headers, @Url String url, @Body RequestBody requestBody);

    /**
     * post请求
     * @param headers 头
     * @param url 变化地址
     * @param map 请求参数
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postResponseBody(@HeaderMap Map<String, Object> headers, @Url String url, @FieldMap Map<String, Object> map);

    /**
     * post请求
     * @param headers 头
     * @param url 变化地址
     * @param requestBody 参数集合
     * @return
     */
    @POST
    Observable<ResponseBody> postResponseBody(@HeaderMap Map<String, Object> headers, @Url String url, @Body RequestBody requestBody);

    /**
     * sync: 同步
     * 下载文件
     * 动态url下载文件
     *
     * @param url url
     * @return
     */
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String url);

    @POST("oauth/token")
    Call<ResponseBody> loginWithRequestBody(@HeaderMap Map<String, Object> headers,@Body MultipartBody requestBody);
    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@HeaderMap Map<String, Object> headers, @Url String url, @Part("fileName") RequestBody fileName, @Part MultipartBody.Part multipart);

    /**
     * sync: 同步
     * 上传头像
     *
     * */
    @POST("avatar")
    Call<ResponseBody> uploadFileSRequestBodyAvatar(@HeaderMap Map<String, Object> headers, @Body MultipartBody file);
    /**
     * sync: 同步
     * 上传到客户认证
     *
     * */
    @POST("cust")
    Call<ResponseBody> uploadFileSRequestBodyCust(@HeaderMap Map<String, Object> headers, @Body MultipartBody file);
}
