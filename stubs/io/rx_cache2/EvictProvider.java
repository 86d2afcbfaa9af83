// Stand-in for RxCache 2's EvictProvider (not served): when true, every cached entry of the
// provider is dropped before the call.
package io.rx_cache2;

public class EvictProvider {

    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
