package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

/**
 * A simple key that wraps other object.
 */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(@NonNull Object object) {
    // Null is rejected here with a NullPointerException, so equals, hashCode and toString never
    // meet a null object.
    this.object = Objects.requireNonNull(object, "Argument must not be null");
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public String toString() {
    return new StringBuilder("ObjectKey{object=").append(object).append('}').toString();
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // The digest is built from toString() in Key.CHARSET, while equals uses the object's own
    // equals. Wrapped types need a toString that matches that equality.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }
}
