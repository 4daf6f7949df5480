package app.service;

import com.selravel.network.bean.Word;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The content server's word lookup: the entries (phonetics and meanings) for a word in a language.
 */
public interface PlanService {
    @GET("searchWord/{lang}/{word}")
    Observable<List<Word>> searchWord(@Path("lang") String lang, @Path("word") String word);
}
