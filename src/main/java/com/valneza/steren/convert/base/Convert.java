/*
 * Generic one-way conversion from type T to a non-null result of type R.
 */
package com.valneza.steren.convert.base;

import javax.annotation.Nonnull;

/**
 *
 * 数据转换
 */
public interface Convert<T, R> {
  @Nonnull R apply(T value);
}
