/*
 * Turns an ApiResponse into either its content or an error, for use in the flatMap in ApiRequest.
 */
package com.nordemex.training.network;

import com.nordemex.training.vo.ApiResponse;
import com.nordemex.training.vo.ChapterDetail;

import rx.Observable;
import rx.functions.Func1;

public class ResultMapper<T> implements Func1<ApiResponse<T>, Observable<T>> {
    public Observable<T> call(ApiResponse<T> apiResponse) {
        return unwrap(apiResponse);
    }

    public Observable<T> unwrap(ApiResponse<T> apiResponse) {
        // On success the content is emitted once, even when it is null, and a ChapterDetail also
        // gets the response message stored in its note. On failure the message becomes an
        // ApiException.
        if (apiResponse.success) {
            if (apiResponse.content instanceof ChapterDetail) {
                ((ChapterDetail) apiResponse.content).note = apiResponse.message;
            }
            return Observable.just(apiResponse.content);
        } else {
            return Observable.error(new ApiException(apiResponse.message));
        }
    }
}
