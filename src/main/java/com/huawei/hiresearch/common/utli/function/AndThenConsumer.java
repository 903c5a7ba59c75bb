/*
 * Chains two consumers. accept hands the same argument first to first and then to second through
 * ConsumerDefaults, and andThen wraps this pair with one more consumer, so a chain grows by
 * nesting pairs.
 */
package com.huawei.hiresearch.common.utli.function;

/**
 * Runs two consumers one after the other on the same argument.
 */
public final class AndThenConsumer implements Consumer {
    public final Consumer first;
    public final Consumer second;

    public AndThenConsumer(Consumer first, Consumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object arg) {
        ConsumerDefaults.acceptBoth(this.first, this.second, arg);
    }

    @Override
    public Consumer andThen(Consumer after) {
        return ConsumerDefaults.andThen(this, after);
    }
}
