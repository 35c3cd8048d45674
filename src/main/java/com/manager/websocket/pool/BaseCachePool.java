/*
 * Keeps, per string key, a bounded list of reusable objects and hands them out least recently used
 * first. obtain creates a new object through onCreateCache until the key's list reaches
 * onSetupMaxCacheCount. After that it sorts the list by last-use time, restamps the oldest item
 * and passes it through onObtainCacheAfter, which by default calls reset. Subclasses supply the
 * creation and capacity methods.
 */
package com.manager.websocket.pool;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存池基类
 * */
public abstract class BaseCachePool <T extends ICacheTarget<T>> implements ICachePool<T>, Comparator<CacheItem<T>> {

    /**
     * Key to its list of cached items; a list appears in the map only after its first item is
     * added.
     */
    private ConcurrentHashMap< String, LinkedList< CacheItem<T> > > cacheChains;

    public BaseCachePool() {
        cacheChains = new ConcurrentHashMap<>(8);
    }

    @Override
    public int compare(CacheItem<T> o1, CacheItem<T> o2) {
        // 如果为负数，就是正序，结果就是: 0 1 2 3 4 .. n
        // 如果为正数，就是倒序，结果就是: n n-1 n-2 ... 0
        return Long.compare( o1.getRecentlyUsedTime(), o2.getRecentlyUsedTime() );
    }

    @Override
    public T obtain(String key) {
        LinkedList< CacheItem<T> > cacheChain;
        if ( !cacheChains.containsKey( key ) ) {
            cacheChain = new LinkedList<>();
        } else {
            cacheChain = cacheChains.get( key );
        }

        if ( null == cacheChain  ) {
            throw new NullPointerException( "cacheChain 缓存链创建失败" );
        }

        //如果缓存池没满，就新添加一个
        if ( cacheChain.size() < onSetupMaxCacheCount() ) {
            T cacheT = onCreateCache();
            // Newly created objects are stamped now and handed out without reset.
            cacheChain.add( new CacheItem<>( cacheT, System.currentTimeMillis() ) );
            cacheChains.put( key, cacheChain );
            return cacheT;
        } else {
            // 按最近使用时间升序排序，第 0 个就是时间最远的结点
            Collections.sort( cacheChain, this );

            // 获取一个数据
            CacheItem<T> firstItem = cacheChain.getFirst();
            firstItem.setRecentlyUsedTime( System.currentTimeMillis() );

            // 然后执行 重置 方法（清除别人之前用过的痕迹）
            T obtainCache = onObtainCacheAfter( firstItem.getCacheTarget() );

            return obtainCache;
        }
    }

    @Override
    public T onObtainCacheAfter(ICacheTarget<T> cache) {
        // The default hook returns whatever reset returns; WebSocketInfo.reset returns the same
        // instance.
        return cache.reset();
    }
}
