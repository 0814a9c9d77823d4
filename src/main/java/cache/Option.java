/*
 * A named setting with a default: key identifies it, value is the fallback Options returns when
 * nothing is stored, and updater decides how a stored value feeds a disk cache digest.
 */
package cache;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {

    public final T value;

    public final String key;

    /**
     * Filled lazily by Options.updateDiskCacheKey; volatile so the cached array is seen across
     * threads.
     */
    public volatile byte[] keyBytes;

    public final Updater<T> updater;

    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(String key, T value) {
        // Options built here use NO_OP_UPDATER, so their values add nothing to the digest.
        return new Option<>(key, value, (Updater<T>) (Updater<?>) NO_OP_UPDATER);
    }

    public Option(String key, T value, Updater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.value = value;
        this.updater = Objects.requireNonNull(updater, "Argument must not be null");
    }

    public static final Updater<Object> NO_OP_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value,
                           MessageDigest messageDigest) {
        }
    };


    /**
     * Equality and hashCode use key alone, so two options with one key but different defaults act
     * as one map key.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    public interface Updater<T> {
        void update(byte[] keyBytes, T value,
                    MessageDigest messageDigest);
    }
}
