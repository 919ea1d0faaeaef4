/*
 * Application-context wrapper that holds the collaborators passed to its constructor, creates a
 * default RequestOptions lazily, and hands out the value held by a ChannelHolder built from the
 * array pool.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import caches.MemoryCache;

import defaults.DefaultHolder;

import app.handler.CallbackHandler;

import holders.ChannelHolder;

import java.util.List;

import options.RequestOptions;

import pools.ArrayPool;

import registries.Registry;

import app.delegate.SpeedTestResult;

import targets.TargetFactory;

public final class f_2 extends ContextWrapper {
    /**
     * Shared a_2 whose field s is set to DefaultHolder.instance once, when the class initializes.
     */
    public static final a_2 j;

    public final Registry c;
    public final TargetFactory e;
    public final SpeedTestResult a;
    public final List d;
    public final MemoryCache f;
    public final CallbackHandler g;
    public final int h;
    public final ChannelHolder b;
    public RequestOptions i;

    static {
        a_2 defaultOptions = new a_2();
        defaultOptions.s = DefaultHolder.instance;
        j = defaultOptions;
    }

    public f_2(Context context, SpeedTestResult engine, ArrayPool arrayPool, Registry registry, TargetFactory targetFactory, List components, MemoryCache memoryCache, CallbackHandler fetchExecutor) {
        // The application context, not the given one, becomes the wrapped base, so an activity
        // passed in is not kept as the base.
        super(context.getApplicationContext());
        this.a = engine;
        this.c = registry;
        this.d = components;
        this.e = targetFactory;
        this.f = memoryCache;
        this.g = fetchExecutor;
        this.h = 4;
        this.b = new ChannelHolder(arrayPool);
    }

    /**
     * Creates the options on the first call and returns the same instance afterwards; synchronized
     * so concurrent first calls cannot create two.
     */
    public final synchronized RequestOptions a() {
        if (this.i == null) {
            this.c.getClass();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.enabled = true;
            this.i = requestOptions;
        }
        return this.i;
    }

    public final i_2 b() {
        // Casts the holder's value to i_2, so a holder of another type fails here with
        // ClassCastException.
        return (i_2) this.b.get();
    }
}
