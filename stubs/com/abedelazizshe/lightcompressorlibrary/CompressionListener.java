// Stand-in for LightCompressor's CompressionListener (video compressor library not served here).
package com.abedelazizshe.lightcompressorlibrary;

public interface CompressionListener {
    void onStart();
    void onProgress(float percent);
    void onSuccess();
    void onFailure(String failureMessage);
    void onCancelled();
}
