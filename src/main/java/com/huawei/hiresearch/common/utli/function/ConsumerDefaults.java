package com.huawei.hiresearch.common.utli.function;

import java.util.Objects;

/**
 * Shared implementation of the default behaviour of {@link Consumer}.
 */
public final class ConsumerDefaults {
    /**
     * A null after fails here, when the chain is built, rather than later when accept runs.
     */
    public static Consumer andThen(Consumer self, Consumer after) {
        Objects.requireNonNull(after);
        return new AndThenConsumer(self, after);
    }

    /**
     * Order matters: self sees the argument before after does.
     */
    public static void acceptBoth(Consumer self, Consumer after, Object arg) {
        self.accept(arg);
        after.accept(arg);
    }
}
