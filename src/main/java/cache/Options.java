package cache;

import java.security.MessageDigest;

import collection.ArrayMap;
import maps.CachedArrayMap;

/**
 * Set of option values; equality, hash and disk cache digest all derive from the entries in
 * values.
 */
public final class Options implements CacheKey {
    public final ArrayMap<Option<?>, Object> values = new CachedArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size; i++) {
            @SuppressWarnings("unchecked")
            Option<Object> key = (Option<Object>) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.Updater<Object> updater = key.updater;
            byte[] keyBytes = key.keyBytes;
            // Key bytes are encoded once with CacheKey.CHARSET and cached on the option; two
            // threads racing here store equal bytes.
            if (key.keyBytes == null) {
                keyBytes = key.keyBytes = key.key.getBytes(CacheKey.CHARSET);
            }
            updater.update(keyBytes, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // indexOfKey separates a stored null from an absent key: a stored null yields null, an
        // absent key yields the option's default value.
        return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.value;
    }

    /**
     * Entries from options overwrite existing entries with equal keys.
     */
    public void putAll(Options options) {
        values.putAll(options.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
