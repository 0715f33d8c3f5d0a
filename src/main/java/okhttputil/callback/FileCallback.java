/*
 * Streams a response body into the file filePath inside fileDirPath and returns that File as the
 * parsed result. As bytes arrive it posts inProgress calls to the main thread. The write runs
 * wherever parseNetworkResponse is called, which in OkHttpManager.execute is OkHttp's worker
 * thread.
 */
package okhttputil.callback;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

import okhttputil.OkHttpManager;

public abstract class FileCallback extends RequestCallback<File> {

    private String fileDirPath;
    private String filePath;

    public FileCallback(String fileDirPath, String filePath) {
        this.fileDirPath = fileDirPath;
        this.filePath = filePath;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        return saveFile(response);
    }

    private File saveFile(Response response)
    {
        InputStream is = null;
        // Each read fills at most 4096 bytes, so a progress update is posted at most once per 4
        // KiB chunk.
        byte[] buf = new byte[4096];
        int len = 0;
        FileOutputStream fos = null;
        File file = null;
        try
        {
            // OkHttp reports -1 when the length is unknown, in which case no progress is posted.
            final long contentLength = response.body().contentLength();
            long currentLength = 0;
            is = response.body().byteStream();
            file = new File(fileDirPath, filePath);
            // FileOutputStream truncates an existing file, and it throws FileNotFoundException if
            // the directory is missing; that exception is handled by the IOException catch below.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1)
            {
                fos.write(buf, 0, len);
                currentLength += len;

                final long finalCurrentLength = currentLength;
                if (contentLength > 0) OkHttpManager.getInstance().getMainCallbackExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after 1024 of 4096 bytes the first argument is 0.25;
                        // multiplying by 1.0F first avoids integer division, which would give 0.
                        inProgress(1.0F * finalCurrentLength / contentLength, contentLength);
                    }
                });
            }
            fos.flush();
        } catch (IOException e)
        {
            // IO errors are logged and rethrown so the caller does not treat the file as complete.
            Log.e("saveFile","",e);
            // The RuntimeException reaches the catch in OkHttpManager.execute, so the failure is
            // delivered through onError.
            throw new RuntimeException(e);
        } finally
        {
            // Everything is closed whether the copy succeeded or failed; a close failure is only
            // printed and does not change the returned file.
            try
            {
                response.body().close();
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return file;

    }

}
