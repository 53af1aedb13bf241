package love.wintrue.com.jiusen.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.http.AbstractHttpTask;
import love.wintrue.com.jiusen.http.ApiService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * File uploads.
 */
public class FileUtil {

    /**
     * Tries after a failure; each failed try is reported.
     */
    private static final int RETRIES = 3;

    /**
     * Uploads the files on a worker thread, one multipart part "file" each, to "avatar" (tag 1) or
     * "cust" (tag 2). Reports to handler: what=1, obj = JSON array text of {path, pathUrl},
     * arg1 = tag; or what=0, obj = error text, once per failed try (up to 1 + RETRIES tries).
     */
    public static void uploadMoreFile(List<File> files, final Handler handler, final int tag) {
        final List<File> copy = new ArrayList<>(files);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i <= RETRIES; i++) {
                    try {
                        String data = upload(copy, tag);
                        Message msg = handler.obtainMessage(1, data);
                        msg.arg1 = tag;
                        handler.sendMessage(msg);
                        return;
                    } catch (AbstractHttpTask.HttpFailure f) {
                        Message msg = handler.obtainMessage(0, f.getMessage());
                        msg.arg1 = tag;
                        handler.sendMessage(msg);
                    }
                }
            }
        }, "FileUtil").start();
    }

    private static String upload(List<File> files, int tag) throws AbstractHttpTask.HttpFailure {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            MediaType type = MediaType.parse(file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
            builder.addFormDataPart("file", file.getName(), RequestBody.create(type, file));
        }
        ApiService api = AbstractHttpTask.getApiService();
        try {
            Response<ResponseBody> response = tag == 1
                    ? api.uploadFileSRequestBodyAvatar(AbstractHttpTask.tokenHeaders(), builder.build()).execute()
                    : api.uploadFileSRequestBodyCust(AbstractHttpTask.tokenHeaders(), builder.build()).execute();
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            return AbstractHttpTask.readData(response.code(), body.string());
        } catch (IOException e) {
            throw new AbstractHttpTask.HttpFailure("-1", "上传失败，请检查网络");
        }
    }
}
