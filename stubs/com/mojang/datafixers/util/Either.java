// Stand-in for DataFixerUpper's Either.
package com.mojang.datafixers.util;

import java.util.Optional;

public final class Either<L, R> {
	private final L left;
	private final R right;
	private Either(L l, R r) { left = l; right = r; }
	public static <L, R> Either<L, R> left(L v) { return new Either<>(v, null); }
	public static <L, R> Either<L, R> right(R v) { return new Either<>(null, v); }
	/**
	 * Only left() is readable here; DataFixerUpper's Either also has right().
	 */
	public Optional<L> left() { return Optional.ofNullable(left); }
}
