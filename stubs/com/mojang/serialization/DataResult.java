// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

/**
 * Has no partial result on error, unlike DataFixerUpper's DataResult.
 */
public record DataResult<R>(R value, String error) {
    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error);
        return value;
    }
}
