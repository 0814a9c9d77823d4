/*
 * A map from Option to chosen value that also serves as a Glide cache Key: lookups fall back to
 * the option's default, and updateDiskCacheKey hashes each stored entry through its option's
 * updater. Two Options are equal when their maps are equal.
 */
package cache;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    /**
     * CachedHashCodeArrayMap keeps its hash code between changes, so repeated hashCode calls are
     * cheap.
     */
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            @SuppressWarnings("unchecked")
            Option<Object> key = (Option<Object>) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.Updater<Object> updater = key.updater;
            // Key bytes are encoded once with Key.CHARSET and cached on the option; two
            // threads racing here store equal bytes.
            // The local is read after the field is set, so it never holds null.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            byte[] keyBytes = key.keyBytes;
            updater.update(keyBytes, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // indexOfKey is checked instead of testing for null, so a value stored explicitly as null
        // comes back as null, and only a missing key yields option.value.
        return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.value;
    }

    public void putAll(Options options) {
        // Entries from the other Options replace any here with an equal key.
        values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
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
