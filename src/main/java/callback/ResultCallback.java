package callback;

import result.PublishResult;

/**
 * 结果回调。
 */
public interface ResultCallback {
    
    /**
     * 返回结果
     *
     * @param result 结果
     */
    void onResult(PublishResult result);
}
