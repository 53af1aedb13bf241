/*
 * Turns a raw response string into a value of type T.
 */
package love.wintrue.com.jiusen.http;

public interface ResponseParser<T> {

    //解析响应
    T parse(String response);
}
