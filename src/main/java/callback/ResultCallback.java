package callback;

import com.tallatro.wallpaper.data.model.diy.DiyUploadResult;

/**
 * 结果回调。
 */
public interface ResultCallback {
    
    /**
     * 返回结果
     *
     * @param result 结果
     */
    void onResult(DiyUploadResult result);
}
