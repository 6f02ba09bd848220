/*
 * Small RxJava wrapper that runs Runnables on a chosen scheduler, either immediately or after a
 * delay, and collects each resulting Disposable in one CompositeDisposable. As a
 * DefaultLifecycleObserver it can be added to a lifecycle, where onDestroy then disposes every
 * task this instance started. Each create() call returns a new instance with its own collection.
 */
package com.xxl.libbase.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ThreadUtil implements DefaultLifecycleObserver {
    public CompositeDisposable disposables = new CompositeDisposable();

    public static ThreadUtil create() {
        return new ThreadUtil();
    }

    private ThreadUtil() {

    }

    /**
     * Maps each ThreadMode to an RxJava scheduler. TRAMPOLINE runs work on the calling thread,
     * after any work already queued there.
     */
    public final Scheduler getScheduler(ThreadMode mode) {
        switch (mode) {

            case MAIN:
                return AndroidSchedulers.mainThread();
            case IO:
                return Schedulers.io();
            case NEW_THREAD:
                return Schedulers.newThread();
            case SINGLE:
                return Schedulers.single();
            case COMPUTE:
                return Schedulers.computation();
            case TRAMPOLINE:
                return Schedulers.trampoline();
            default:
                return Schedulers.io();
        }
    }


    public Disposable schedule(ThreadMode mode, Runnable run) {
        // subscribeOn moves the action itself onto the chosen scheduler, so run executes there
        // once and the stream then completes.
        Disposable d = Observable.fromAction(() -> run.run())
                .subscribeOn(getScheduler(mode))
                .subscribe();
        this.disposables.add(d);
        return d;
    }

    public Disposable postDelayed(Runnable run, long delay) {
        return scheduleDelayed(ThreadMode.MAIN, delay, run);
    }

    // Runs the task on the given thread once the delay (ms) has passed; returns the task's own disposable
    public Disposable scheduleDelayed(ThreadMode mode, long delay, Runnable run) {
        // The timer waits on the computation scheduler, then observeOn switches to the target
        // thread before run fires on completion. For example, postDelayed(r, 500) runs r on the
        // main thread about 500 ms later.
        Disposable d = Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(getScheduler(mode))
                .doOnComplete(run::run)
                .subscribe();
        this.disposables.add(d);
        return d;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        try {
            if (this.disposables != null) {
                this.disposables.dispose();
                // After this point the instance must not schedule anything more, because
                // disposables is null.
                this.disposables=null;
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    public enum ThreadMode {
        MAIN,
        IO,
        NEW_THREAD,
        SINGLE,
        COMPUTE,
        TRAMPOLINE
    }
}
