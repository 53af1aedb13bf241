/*
 * Callbacks for one HTTP request. Subclasses must handle success and failure, while start, cancel
 * and finish do nothing unless overridden.
 */
package love.wintrue.com.jiusen.http;

public abstract class AbstractHttpResponseHandler<T> {

    public abstract void onSuccess(T response);//响应成功

    public void onStart() {

    }

    public abstract void onFailure(String code, String erroInfo);//响应失败

    public void onCancel() {//响应取消

    }

    public void onFinish() {//响应结束

    }
}
