/*
 * Downloads an encrypted firmware package on a pool thread, decrypts it with the key held in a
 * LockUpdateInfo, and writes the plain bytes to one fixed file in the app cache directory.
 * getLockUpdateInfo builds that LockUpdateInfo from an encoded server string and stores its key in
 * encoded form, so downloadUpdatePackage decodes it again before use. getUpgradeFilePath supplies
 * the target path, and clearFile deletes a file by path. The listener gets true once the file is
 * written, or false on a null decrypt result or an I/O error.
 */
package com.ttlock.bl.sdk.dfu;

import android.content.Context;
import android.text.TextUtils;

import com.ttlock.bl.sdk.entity.LockUpdateInfo;
import com.ttlock.bl.sdk.service.OnSuccessListener;
import com.ttlock.bl.sdk.service.SuccessListenerUtil;
import com.ttlock.bl.sdk.service.ThreadPool;
import com.ttlock.bl.sdk.util.AESUtil;
import com.ttlock.bl.sdk.util.DigitUtil;
import com.ttlock.bl.sdk.util.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class OTAUtil {

    /**
     * A fixed name means each download overwrites the package left by the previous one.
     */
    public static final String UPDATE_FILE_NAME = "realUpdate.zip";

    /**
     * Returns at once; the download, decryption and listener call all happen inside the thread
     * pool task.
     */
    public static void downloadUpdatePackage(final Context context, LockUpdateInfo lockUpdateInfo, String downloadLink, OnSuccessListener onSuccessListener){

        ThreadPool.getThreadPool().execute(() -> {
            URL url = null;
            InputStream inputStream = null;
            ByteArrayOutputStream outputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                url = new URL(downloadLink);
                URLConnection conn = url.openConnection();
                inputStream = conn.getInputStream();
                //获取文件大小
                int fileSize = conn.getContentLength();
                //设置outputStream初始大小
                outputStream = new ByteArrayOutputStream(Math.max(0,fileSize));
                byte[] buffer = new byte[1024];
                int len = -1;
                // The whole body is kept in memory, because aesDecrypt takes the complete byte
                // array.
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                //升级包解密
                byte[] decryptData =AESUtil.aesDecrypt(outputStream.toByteArray(), DigitUtil.decodeLockData(lockUpdateInfo.getDecryptionKey()).getBytes());
                //保存升级包
                if (decryptData == null) {
                    // A null result is reported before any FileOutputStream is opened, so a file
                    // already at the cache path is left as it was.
                    SuccessListenerUtil.callback(onSuccessListener,false);
                    return;
                }
                // Opening the stream truncates any existing file at this path.
                fileOutputStream = new FileOutputStream(getUpgradeFilePath(context));
                if (decryptData != null) {
                    fileOutputStream.write(decryptData);
                }
                // The streams are closed before reporting true so the file is complete when the
                // listener runs; the finally block closes them again, which has no effect on a
                // closed stream.
                fileOutputStream.close();
                inputStream.close();
                SuccessListenerUtil.callback(onSuccessListener,true);
            } catch (IOException e) {
                e.printStackTrace();
                // Only IOException is caught here, which includes MalformedURLException from a bad
                // link.
                SuccessListenerUtil.callback(onSuccessListener,false);
            }finally {
                try {
                    if(fileOutputStream != null){
                        fileOutputStream.close();
                    }
                    if(outputStream != null){
                        outputStream.close();
                    }
                    if(inputStream != null){
                        inputStream.close();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Null or empty input returns null. Otherwise the string is decoded to JSON and parsed, and
     * the key is encoded again, because downloadUpdatePackage calls decodeLockData on it.
     */
    public static LockUpdateInfo getLockUpdateInfo(String lockUpdateInfo){
        LockUpdateInfo info = null;
        if(!TextUtils.isEmpty(lockUpdateInfo)){
            String lockUpdateInfoJson= DigitUtil.decodeLockData(lockUpdateInfo);
            info = GsonUtil.toObject(lockUpdateInfoJson,LockUpdateInfo.class);
            if(info.getDecryptionKey() != null){
                info.setDecryptionKey(DigitUtil.encodeLockData(info.getDecryptionKey()));
            }
        }
        return info;
    }

    /**
     * Gives "<cacheDir>/realUpdate.zip", the same path downloadUpdatePackage writes to.
     */
    public static String getUpgradeFilePath(Context context) {
        return context.getCacheDir().getAbsolutePath()+ File.separator+ OTAUtil.UPDATE_FILE_NAME;
    }

    /**
     * Does nothing if the file is missing; the result of delete is ignored.
     */
    public static void clearFile(String filePath){
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
    }
}
