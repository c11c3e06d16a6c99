// Stand-in for a platform-internal interface that Fresco 0.9.0 needs and the Android 15 host jar lacks.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
