/*
 * Static constants fix where the app stores files locally and which server addresses it calls. The
 * picture and log folders are built under one relative root folder. Both server addresses take a
 * system property when it is set before this class loads, and otherwise use the built-in default.
 */
package love.wintrue.com.jiusen.config;

public class AppConfig {
    /**
     * 项目名
     */
    public static final String APP_NAME = "ffxs";

    /**
     * 是否调试模式
     */
    public static final boolean DEBUG_MODE = true;
    /**
     * 是否发送错误日志
     */
    public static final boolean SEND_CARSH = false;
    /**
     * 图片目录
     */
    public static final String PICTURE_PATH = "jiusenDownlod/" + "image/";
    /**
     * 程序运行文件的根目录
     */
    public static final String FILE_ROOT_URL = "jiusenDownlod/";
    /**
     * 根目录
     */
    public static final String FILE_ROOT_PATH = FILE_ROOT_URL;

    /**
     * 日志目录
     */
    public static final String LOG_PATH = FILE_ROOT_PATH + "log/";

    /**
     * 基地址
     */
    public static final String HTTP_BASE_URL = System.getProperty("jiusen.http.base", "https://api.shop.example/");
    /**
     * The attachment address can be overridden the same way as the base URL, but the H5 address
     * below has no override.
     */
    public static final String HTTP_FILE_URL = System.getProperty("jiusen.http.file", "https://api.shop.example/attachments/");
    /**
     * 基地址H5
     */

    public static final String HTTP_HTML_URL = "https://h5.shop.example/#/";


}
