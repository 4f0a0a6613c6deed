/*
 * Starts an endpoint call as soon as it is constructed. The response is unwrapped by ResultMapper
 * and the work runs on the io scheduler. Results and errors reach the subscriber on the Android
 * main thread.
 */
package com.nordemex.training.network;

import com.nordemex.training.vo.ApiResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiRequest<T> {

    public ApiRequest(Observable<ApiResponse<T>> apiResponseObservable, Subscriber<? super T> subscriber) {
        apiResponseObservable.flatMap(new ResultMapper<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
