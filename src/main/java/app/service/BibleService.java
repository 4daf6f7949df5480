package app.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a chapter's audio from its full URL, streamed so large files are not held in memory.
 */
public interface BibleService {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
