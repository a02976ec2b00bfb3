/*
 * Wraps RxJava 2 plumbing that runs work off the main thread and delivers results on the Android
 * main thread. The startBy helpers build an Observable from an ObservableOnSubscribe and hand it
 * to start with a chosen pair of schedulers. delayStart emits once after an optional delay.
 * toMainThread runs an action on the main thread once a single-item stream completes.
 */
package com.valneza.steren.util;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtil {

    public static <T> Disposable startByThread(ObservableOnSubscribe<T> observableOnSubscribe, Consumer<T> consumer) {
        // newThread starts a fresh thread for each subscription, whereas startByIo draws from the
        // pooled io scheduler.
        return start(observableOnSubscribe, consumer, Schedulers.newThread(), AndroidSchedulers.mainThread());
    }

    public static <T> Disposable startByIo(ObservableOnSubscribe<T> observableOnSubscribe, Consumer<T> consumer) {
        return start(observableOnSubscribe, consumer, Schedulers.io(), AndroidSchedulers.mainThread());
    }
    public static <T> Disposable delayStart(long time, Consumer<T> consumer, Action action) {
        // A positive time emits one Long after that many milliseconds, while zero or less emits
        // the Integer 1 at once. The raw Observable cast lets both branches share one chain.
        // Either way the consumer receives that single value on the main thread, and the action
        // runs when the stream completes.
        return ((Observable) (time > 0 ? Observable.timer(time, TimeUnit.MILLISECONDS) : Observable.just(1)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(action)
                .subscribe(consumer);
    }

    /**
     * Only an onNext consumer is supplied, so an error from the source goes to RxJavaPlugins'
     * global error handler.
     */
    public static <T> Disposable start(Observable observable, Consumer<T> consumer, Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        return observable.subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(consumer);
    }

    public static <T> Disposable start(ObservableOnSubscribe<T> observableOnSubscribe, Consumer<T> consumer, Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        return Observable.create(observableOnSubscribe)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(consumer);
    }

    public static void toMainThread(Action complete){
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        try {
                            // Exceptions thrown by the action are caught and printed here, so they
                            // never reach the stream.
                            complete.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
