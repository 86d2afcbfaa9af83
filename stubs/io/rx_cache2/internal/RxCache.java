// Stand-in for RxCache 2 (io.rx_cache2.internal.RxCache, not served): using(Class) returns a Proxy
// for a provider interface whose methods take a loader Observable plus optional DynamicKey and
// EvictProvider. Answers are kept in memory per provider key + dynamic key and expire after the
// method's @LifeCache; EvictProvider(true) drops the provider's answers first. If the loader fails
// and useExpiredDataIfLoaderNotAvailable is set, an expired answer is returned instead. The
// persistence directory is accepted but answers are not written to disk.
package io.rx_cache2.internal;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;

public final class RxCache {

    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final Map<String, Record> records = new ConcurrentHashMap<>();

    private RxCache(Builder builder) {
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return call(method, args);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> call(Method method, Object[] args) {
        Observable<Object> loader = null;
        Object dynamicKey = "";
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                dynamicKey = ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictProvider) {
                evict = ((EvictProvider) arg).evict();
            }
        }
        ProviderKey providerKey = method.getAnnotation(ProviderKey.class);
        final String provider = providerKey != null ? providerKey.value() : method.getName();
        final String key = provider + "$" + dynamicKey;
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        final long lifeMillis = lifeCache != null ? lifeCache.timeUnit().toMillis(lifeCache.duration()) : 0;
        final Observable<Object> source = loader;
        final boolean evictProvider = evict;
        return Observable.defer(new Callable<ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> call() {
                if (evictProvider) {
                    Iterator<String> it = records.keySet().iterator();
                    while (it.hasNext()) {
                        if (it.next().startsWith(provider + "$")) {
                            it.remove();
                        }
                    }
                }
                final Record cached = records.get(key);
                if (cached != null && !cached.isExpired()) {
                    return Observable.just(cached.data);
                }
                return source
                        .doOnNext(new Consumer<Object>() {
                            @Override
                            public void accept(Object data) {
                                long expiresAt = lifeMillis > 0 ? System.currentTimeMillis() + lifeMillis : Long.MAX_VALUE;
                                records.put(key, new Record(data, expiresAt));
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<Object>>() {
                            @Override
                            public ObservableSource<Object> apply(Throwable t) {
                                if (cached != null && useExpiredDataIfLoaderNotAvailable) {
                                    return Observable.just(cached.data);
                                }
                                // In this stub the loader's own error passes through unchanged,
                                // whereas RxCache reports an RxCacheException with the loader's
                                // error as its cause.
                                return Observable.error(t);
                            }
                        });
            }
        });
    }

    private static final class Record {
        final Object data;
        final long expiresAt;

        Record(Object data, long expiresAt) {
            this.data = data;
            this.expiresAt = expiresAt;
        }

        boolean isExpired() {
            return System.currentTimeMillis() >= expiresAt;
        }
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        public RxCache persistence(File cacheDirectory) {
            return new RxCache(this);
        }
    }
}
