/*
 * Runs one server call per task object and turns each outcome into either parse(data) for
 * onSuccess or a code and message for onFailure. A subclass fills mDatas and supplies getUrl,
 * getMethod and parse; the caller then calls setCallBack and send, in that order, since send calls
 * the handler first. The request goes through one shared Retrofit service; reading the body,
 * readData and parse run on the io thread, while handler calls and dialog changes run on the main
 * thread. readData and toFailure hold the reply rules for both successful and error HTTP statuses.
 */
package love.wintrue.com.jiusen.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.config.AppConfig;
import okhttp3.Credentials;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One request: a task puts its fields in mDatas and names its path, method and parser. send()
 * sends the fields (nulls dropped) to AppConfig.HTTP_BASE_URL + getUrl() with the stored token,
 * reads the reply {"code":"0","msg":…,"data":…} and hands parse(data) to onSuccess, or a readable
 * message to onFailure, on the main thread.
 */
public abstract class AbstractHttpTask<T> implements ResponseParser<T> {

    /**
     * Picks between the service's getResponseBody and postResponseBody in send.
     */
    public enum Method {
        GET, POST
    }

    /**
     * The app's own client, used for oauth/token when the task asks for useDefaultAuthorization.
     */
    private static final String CLIENT_ID = "jiusen-app";
    private static final String CLIENT_SECRET = "jiusen-secret";

    /**
     * Built lazily by getApiService and shared by every task.
     */
    private static ApiService sApiService;

    /**
     * Request fields in insertion order, filled by subclasses before send; null values are skipped
     * when sending.
     */
    protected Map<String, Object> mDatas = new LinkedHashMap<>();

    /**
     * Used only for the wait dialog, which needs a live Activity here.
     */
    private Context mContext;

    private boolean mShowDialog;

    /**
     * Must be set through setCallBack before send, which calls onStart on it at once.
     */
    private AbstractHttpResponseHandler<T> mHandler;

    /**
     * Null whenever no dialog is on screen, including after a failed show.
     */
    private ProgressDialog mWaitDialog;

    public AbstractHttpTask(Context context) {
        mContext = context;
    }

    /**
     * Path relative to AppConfig.HTTP_BASE_URL, no leading "/".
     */
    public abstract String getUrl();

    public abstract Method getMethod();

    /**
     * Gets the JSON text of the reply's data, or null when there is none.
     */
    @Override
    public abstract T parse(String data);

    /**
     * showDialog: show a wait dialog while the request runs (only over a live Activity).
     */
    public void setCallBack(boolean showDialog, AbstractHttpResponseHandler<T> handler) {
        mShowDialog = showDialog;
        mHandler = handler;
    }

    public void send() {
        mHandler.onStart();
        showDialog();

        // Example: mDatas {a:"1", b:null} sends only a=1.
        Map<String, Object> params = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : mDatas.entrySet()) {
            if (e.getValue() != null) {
                params.put(e.getKey(), e.getValue());
            }
        }
        Map<String, Object> headers;
        // String.valueOf lets a Boolean true and the text "true" match alike; a missing key gives
        // "null" and falls through to the token header.
        if ("true".equals(String.valueOf(mDatas.get("useDefaultAuthorization")))) {
            headers = new HashMap<>();
            headers.put("Authorization", Credentials.basic(CLIENT_ID, CLIENT_SECRET));
        } else {
            headers = tokenHeaders();
        }

        // Nothing goes out yet; the request starts only when subscribe runs below.
        Observable<ResponseBody> call = getMethod() == Method.GET
                ? getApiService().getResponseBody(headers, getUrl(), params)
                : getApiService().postResponseBody(headers, getUrl(), params);

        // subscribeOn puts the network call and this map on the io thread, so parse must not touch
        // views.
        call.subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, T>() {
                    @Override
                    public T call(ResponseBody body) {
                        String text;
                        try {
                            text = body.string();
                        } catch (IOException e) {
                            throw new HttpFailure("-1", "网络连接失败，请检查网络");
                        }
                        // Status 200 here because Retrofit emits a body only for a successful
                        // status; error statuses arrive as HttpException in onErrorResumeNext
                        // instead.
                        String data = readData(200, text);
                        try {
                            return parse(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception from parse, such as a fastjson error or a cast on
                            // unexpected data, becomes code -2.
                            throw new HttpFailure("-2", "数据解析失败");
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable e) {
                        // Every upstream error, whether transport, HTTP status, readData or parse,
                        // leaves here as an HttpFailure.
                        return Observable.error(toFailure(e));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    private boolean delivered;

                    @Override
                    public void onNext(T t) {
                        hideDialog();
                        // Set before onSuccess so that an exception thrown from it, which the
                        // subscriber routes to onError, is told apart from a request failure.
                        delivered = true;
                        mHandler.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (delivered) {
                            // a fault in onSuccess itself: let it surface, not as a failed request
                            throw Exceptions.propagate(e);
                        }
                        hideDialog();
                        // toFailure returns an HttpFailure as it is, so converting it a second
                        // time is harmless.
                        HttpFailure f = toFailure(e);
                        mHandler.onFailure(f.getCode(), f.getMessage());
                        // onFinish follows onFailure here because onCompleted never comes after
                        // onError.
                        mHandler.onFinish();
                    }

                    @Override
                    public void onCompleted() {
                        // On success the handler sees onSuccess, then onFinish, since the map
                        // emits one value before completing.
                        mHandler.onFinish();
                    }
                });
    }

    private void showDialog() {
        // A finishing Activity can no longer host a dialog, and a plain Context never gets one.
        if (!mShowDialog || !(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        try {
            mWaitDialog = new ProgressDialog(mContext);
            mWaitDialog.setMessage(mContext.getString(R.string.txt_on_wait));
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        } catch (RuntimeException e) {
            // If building or showing the dialog throws, the request still runs without one.
            mWaitDialog = null;
        }
    }

    private void hideDialog() {
        if (mWaitDialog != null) {
            try {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Cleared even when dismiss throws, so a second call does nothing.
            mWaitDialog = null;
        }
    }

    /**
     * The Retrofit service on AppConfig.HTTP_BASE_URL (RxJava 1 calls).
     */
    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            // No converter factory is added: calls yield a raw ResponseBody, and all JSON handling
            // stays in readData and parse.
            sApiService = new Retrofit.Builder()
                    .baseUrl(AppConfig.HTTP_BASE_URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApiService;
    }

    /**
     * "Authorization: Bearer <token>" when a token is stored, else no header.
     */
    public static Map<String, Object> tokenHeaders() {
        Map<String, Object> headers = new HashMap<>();
        // Read on every call, so a token stored by setUser applies to the next request; the empty
        // user before login yields no header.
        String token = MApplication.getInstance().getCurrentUser().getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }

    /**
     * Reads a reply: returns the JSON text of its data (null when absent), or throws HttpFailure
     * with the code and message. A body without "code" is the payload itself, unless it carries
     * "error" or the status is 400 or above.
     */
    public static String readData(int status, String body) throws HttpFailure {
        Object json = null;
        if (!TextUtils.isEmpty(body)) {
            try {
                json = JSON.parse(body);
            } catch (Exception e) {
                json = null;
            }
        }
        // Example: status 200 with {"code":"0","data":{"id":5}} returns {"id":5}; {"code":"0"}
        // with no data returns null.
        if (json instanceof JSONObject) {
            JSONObject obj = (JSONObject) json;
            if (obj.containsKey("code")) {
                String code = obj.getString("code");
                if (status < 400 && "0".equals(code)) {
                    Object data = obj.get("data");
                    return data == null ? null : JSON.toJSONString(data);
                }
                // Example: {"code":"12","msg":"x"} fails with 12 and x; a code of "0" under status
                // 500, or an empty code, takes the status as the code.
                throw new HttpFailure(TextUtils.isEmpty(code) || "0".equals(code) ? String.valueOf(status) : code,
                        message(obj, status));
            }
            if (obj.containsKey("error")) {
                // Example: status 401 with {"error":"invalid_token","error_description":"d"} gives
                // 401 and d; under 400 the error text itself becomes the code.
                throw new HttpFailure(status >= 400 ? String.valueOf(status) : obj.getString("error"), message(obj, status));
            }
        }
        // Reached for a non-JSON body, a JSON array, or an object with neither code nor error; an
        // HTML page under 502 gives 502 and the fixed text with the status.
        if (status >= 400) {
            throw new HttpFailure(String.valueOf(status),
                    json instanceof JSONObject ? message((JSONObject) json, status) : "请求失败(" + status + ")");
        }
        // A plain body under 400 is returned unchanged as the data text; an empty one gives null.
        return TextUtils.isEmpty(body) ? null : body;
    }

    private static String message(JSONObject obj, int status) {
        // The first non-empty key in this order wins, so msg outranks error_description.
        String[] keys = {"msg", "error_description", "message", "error"};
        for (String key : keys) {
            String text = obj.getString(key);
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return "请求失败(" + status + ")";
    }

    private static HttpFailure toFailure(Throwable e) {
        if (e instanceof HttpFailure) {
            return (HttpFailure) e;
        }
        if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            String text = null;
            try {
                // The error body is read once; a failed read leaves text null, and the status
                // alone decides the outcome.
                ResponseBody errorBody = he.response() == null ? null : he.response().errorBody();
                if (errorBody != null) {
                    text = errorBody.string();
                }
            } catch (IOException ignored) {
                // the status alone then makes the message
            }
            try {
                // readData always throws for status 400 and above; a lower status with no code or
                // error returns instead, and the line below covers that case.
                readData(he.code(), text);
            } catch (HttpFailure f) {
                return f;
            }
            return new HttpFailure(String.valueOf(he.code()), "请求失败(" + he.code() + ")");
        }
        if (e instanceof IOException) {
            // Other IOExceptions, such as a timeout or a refused connection, count as transport
            // failures.
            return new HttpFailure("-1", "网络连接失败，请检查网络");
        }
        // Anything else is logged and shown with a generic retry text.
        e.printStackTrace();
        return new HttpFailure("-1", "请求失败，请稍后重试");
    }

    /**
     * A failed request: a code ("-1" transport, "-2" parse, else the server's code or the HTTP
     * status) and a text to show.
     */
    public static class HttpFailure extends RuntimeException {
        private final String code;

        /**
         * The message is the text onFailure receives, and code is the first argument it receives.
         */
        public HttpFailure(String code, String message) {
            super(message);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
