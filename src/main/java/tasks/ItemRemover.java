package tasks;

import java.io.IOException;

import lantevik.welmetro.activity.DownloadService;

import net.RequestBuilder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives the answer to the download request that app.dispatch.TaskRunnable (task 20) starts for
 * the head of DownloadService's queue, and hands it to the service together with that download.
 */
public final class ItemRemover implements Callback {
    public final DownloadService service;
    public final RequestBuilder download;

    public ItemRemover(DownloadService service, RequestBuilder download, int kind, boolean unused) {
        this.service = service;
        this.download = download;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        service.onDownloadFailed(download, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        service.onDownloadResponse(download, response);
    }
}
